/*
 * Binds the account-edit form's views to an EditViewModel in both directions. On each rebind it
 * reads the view model's LiveData fields and pushes text, error messages, visibility, enabled
 * state and list adapters into the views. Inverse listeners write user edits back into the view
 * model. A single long bit set, mDirtyFlags, records which inputs changed: setters and LiveData
 * callbacks OR bits into it and request a rebind, and executeBindings snapshots and clears it,
 * then updates only the views whose masks meet the snapshot. Each LiveData read during a rebind is
 * registered in a numbered observer slot from 0 to 9, and onFieldChange maps a slot number back to
 * its dirty bit; country-code-picker validity changes arrive through _internalCallbackInvoke and
 * go to the view model.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.utils.extensions.ContextKt;

/**
 * Implements the callback Listener interface so that ccpValidityCallback, created with source id
 * 1, can call back into _internalCallbackInvoke on this binding.
 */
public class FragmentAccountEditBindingImpl extends FragmentAccountEditBinding implements org.readium.r2.testapp.generated.callback.CcpValidityChangeListener.Listener {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 22 of the bindings array. These views are found by id rather
     * than by binding tag, and they are only exposed as fields; no data is bound to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 12 are missing from this table because those views are located through their
        // layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 13);
        sViewsWithIds.put(R.id.background, 14);
        sViewsWithIds.put(R.id.explanation_end, 15);
        sViewsWithIds.put(R.id.edit_password_explanation, 16);
        sViewsWithIds.put(R.id.name_label, 17);
        sViewsWithIds.put(R.id.gender_label, 18);
        sViewsWithIds.put(R.id.gender_wrapper, 19);
        sViewsWithIds.put(R.id.date_label, 20);
        sViewsWithIds.put(R.id.language_label, 21);
        sViewsWithIds.put(R.id.language_wrapper, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    // listeners
    private AfterTextChangedImpl mViewModelDateMaskWatcherAfterTextChanged;
    /**
     * Adapter objects cached across rebinds and re-pointed at the current date mask watcher, so a
     * rebind with a new view model reuses them instead of allocating new ones.
     */
    private BeforeTextChangedImpl mViewModelDateMaskWatcherBeforeTextChanged;
    /**
     * Inverse listener for the date field. It copies the field's current text into viewModel.date.
     * While no view model or no date LiveData is set, the edit is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener dateFieldTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.date.getValue()
            //         is viewModel.date.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateField);
            // localize variables for thread safety
            // viewModel.date
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
            // viewModel
            org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;
            // viewModel.date != null
            boolean viewModelDateJavaLangObjectNull = false;



            // The same flag first holds whether a view model is set, then is reused for the
            // LiveData null check below.
            viewModelDateJavaLangObjectNull = (viewModel != null);
            if (viewModelDateJavaLangObjectNull) {


                viewModelDate = viewModel.getDate();

                viewModelDateJavaLangObjectNull = (viewModelDate != null);
                if (viewModelDateJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, where text-change
                    // callbacks run. The new value fires observer slot 2, which marks bit 0x4, and
                    // the rebind then pushes the same text back into the field.
                    viewModelDate.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for the full-name field. It mirrors the date listener: the field's text
     * goes into viewModel.fullName only when both the view model and the LiveData are non-null.
     */
    private androidx.databinding.InverseBindingListener fullNameFieldTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName.getValue()
            //         is viewModel.fullName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fullNameField);
            // localize variables for thread safety
            // viewModel.fullName != null
            boolean viewModelFullNameJavaLangObjectNull = false;
            // viewModel.fullName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;
            // viewModel
            org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;



            viewModelFullNameJavaLangObjectNull = (viewModel != null);
            if (viewModelFullNameJavaLangObjectNull) {


                viewModelFullName = viewModel.getFullName();

                viewModelFullNameJavaLangObjectNull = (viewModelFullName != null);
                if (viewModelFullNameJavaLangObjectNull) {




                    // Triggers observer slot 6 (bit 0x40), so the following rebind writes this
                    // value back through setText.
                    viewModelFullName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for the gender dropdown. The text is read through the app's
     * BindingAdaptersKt.getTextString, not the library adapter used for the plain text fields.
     */
    private androidx.databinding.InverseBindingListener genderTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.gender.getValue()
            //         is viewModel.gender.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = org.readium.r2.testapp.utils.BindingAdaptersKt.getTextString(gender);
            // localize variables for thread safety
            // viewModel.gender != null
            boolean viewModelGenderJavaLangObjectNull = false;
            // viewModel.gender
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGender = null;
            // viewModel
            org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;



            viewModelGenderJavaLangObjectNull = (viewModel != null);
            if (viewModelGenderJavaLangObjectNull) {


                viewModelGender = viewModel.getGender();

                viewModelGenderJavaLangObjectNull = (viewModelGender != null);
                if (viewModelGenderJavaLangObjectNull) {




                    // Fires observer slot 0 (bit 0x1), which reruns the gender read and setText on
                    // the next pass.
                    viewModelGender.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for the language dropdown. The displayed text is turned back into the
     * stored form with LanguageConverter.toLanguageCode. The forward direction in executeBindings
     * uses toLanguageName, so the view shows a name while the LiveData holds the converted value.
     */
    private androidx.databinding.InverseBindingListener languageTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LanguageConverter.toLanguageName(language, viewModel.language.getValue())
            //         is viewModel.language.setValue(LanguageConverter.toLanguageCode(language, callbackArg_0))
            java.lang.String callbackArg_0 = org.readium.r2.testapp.utils.BindingAdaptersKt.getTextString(language);
            // localize variables for thread safety
            // viewModel.language
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLanguage = null;
            // viewModel
            org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;
            // viewModel.language != null
            boolean viewModelLanguageJavaLangObjectNull = false;
            // org.readium.r2.testapp.utils.LanguageConverter.toLanguageCode(language,callbackArg_0)
            java.lang.String viewModelLanguageJavaLangStringLanguageCallbackArg0 = null;



            viewModelLanguageJavaLangObjectNull = (viewModel != null);
            if (viewModelLanguageJavaLangObjectNull) {


                viewModelLanguage = viewModel.getLanguage();

                viewModelLanguageJavaLangObjectNull = (viewModelLanguage != null);
                if (viewModelLanguageJavaLangObjectNull) {


                    // The conversion runs only after both null checks pass, so nothing is
                    // converted while no view model is set.
                    viewModelLanguageJavaLangStringLanguageCallbackArg0 = org.readium.r2.testapp.utils.LanguageConverter.toLanguageCode(language, callbackArg_0);



                    // Fires observer slot 1 (bit 0x2). The rebind converts this value back with
                    // toLanguageName before setting the dropdown text.
                    viewModelLanguage.setValue(((java.lang.String) (viewModelLanguageJavaLangStringLanguageCallbackArg0)));
                }
            }
        }
    };
    /**
     * Inverse listener for the phone field. Its text is stored in viewModel.phone under the same
     * two null checks as the other text fields.
     */
    private androidx.databinding.InverseBindingListener phoneTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel
            org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelPhoneJavaLangObjectNull = (viewModel != null);
            if (viewModelPhoneJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone != null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Fires observer slot 3 (bit 0x8), so the next pass rewrites the phone field
                    // from the LiveData.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Custom Callbacks
    private final org.readium.r2.testapp.utils.CcpValidityChangeListener ccpValidityCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root into an array of 23 slots. Slot 0 is the root
     * scroll view, slots 1 to 12 are the tagged views that get data, and slots 13 to 22 are the
     * views listed in sViewsWithIds.
     */
    public FragmentAccountEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to the superclass is the number of LiveData observer slots, which matches
     * localFieldId values 0 to 9 in onFieldChange. The casts fix which view type each slot must
     * hold; a layout whose view at a slot has another type fails here with ClassCastException.
     */
    private FragmentAccountEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.view.View) bindings[14]
            , (com.hbb20.CountryCodePicker) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            );
        // The layout tags only served to let mapBindings locate these views. Clearing them leaves
        // the tag of each view free for other use.
        this.countryCodePicker.setTag(null);
        this.dateField.setTag(null);
        this.dateWrapper.setTag(null);
        this.fullNameField.setTag(null);
        this.fullNameWrapper.setTag(null);
        this.gender.setTag(null);
        this.genderLabelMargin.setTag(null);
        this.language.setTag(null);
        // The root scroll view is slot 0 and is kept in this class because the superclass
        // constructor does not take it.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.phone.setTag(null);
        this.phoneLabel.setTag(null);
        this.phoneWrapper.setTag(null);
        this.saveEdit.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        ccpValidityCallback = new org.readium.r2.testapp.generated.callback.CcpValidityChangeListener(this, 1);
        // Overwrites the initial all-ones value (-1L) of mDirtyFlags with 0x2000. As a result, the
        // first executeBindings fills every view and attaches all listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x2000. Every mask in executeBindings contains 0x2000, so this one
     * bit already forces every block; for example, 0x2000 & 0x3001 is non-zero. Any bits it
     * replaces would only have selected a subset of the same work.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and LiveData callbacks that may run while a
        // rebind is snapshotting the flags.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit means a change was recorded but not yet consumed. The flags return to zero
     * only when executeBindings takes its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id. Ids 6, 16 and 21 are the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false, so the caller can tell that the variable
     * does not belong to this layout. A null value passes the cast, while an object of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setGendersArrayResource((java.lang.Integer) variable);
            }
            else if (16 == variableId) {
                setLanguagesArrayResource((java.lang.Integer) variable);
            }
            else if (21 == variableId) {
                setViewModel((org.readium.r2.testapp.account.viewmodels.EditViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the resource id, marks bit 0x400, notifies property observers and schedules a rebind.
     * Bit 0x400 is outside the read-phase mask 0x33ff and only meets the write mask 0x2400. A pass
     * that sees flags 0x400 alone therefore skips every view-model read and only re-runs
     * setArrayAdapter on the gender dropdown.
     */
    @Override
    public void setGendersArrayResource(@Nullable java.lang.Integer GendersArrayResource) {
        this.mGendersArrayResource = GendersArrayResource;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Same pattern as the gender resource with bit 0x800. That bit matches only the write mask
     * 0x2800, which rebuilds the language dropdown's adapter.
     */
    @Override
    public void setLanguagesArrayResource(@Nullable java.lang.Integer LanguagesArrayResource) {
        this.mLanguagesArrayResource = LanguagesArrayResource;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is part of every view-model mask (0x3001 through 0x3200, and 0x3000). Swapping
     * the view model therefore re-reads all ten LiveData fields, moves every observer slot to the
     * new objects and re-wraps the date mask watcher; for example, 0x1000 & 0x3200 is non-zero.
     * The listeners attached under 0x2000 are not re-attached, because they read mViewModel each
     * time they fire.
     */
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.account.viewmodels.EditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slot n maps
     * to dirty bit 1 << n: slot 0 (gender) maps to 0x1 and slot 9 (areFieldsValid) maps to 0x200.
     * An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLanguage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsPhoneFieldVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFullNameError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoneError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDateError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelAreFieldsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Acts only on BR._all, the field id reported for a LiveData value change. Returning true
     * tells the base class that this binding became dirty and needs a rebind.
     */
    private boolean onChangeViewModelGender(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. It reruns the language read, the toLanguageName conversion and the
     * dropdown's setText.
     */
    private boolean onChangeViewModelLanguage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLanguage, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. It reruns the date read and setText; the mask watcher block needs 0x3000
     * and is not touched.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. It updates only the phone field's text.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. It recomputes visibility for the phone label, phone wrapper, country
     * picker and the gender label margin.
     */
    private boolean onChangeViewModelIsPhoneFieldVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPhoneFieldVisible, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. It re-resolves the full-name error message and sets it on its wrapper.
     */
    private boolean onChangeViewModelFullNameError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFullNameError, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. It rewrites the full-name field's text.
     */
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. It re-resolves the phone error message for the phone wrapper.
     */
    private boolean onChangeViewModelPhoneError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPhoneError, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. It re-resolves the date error message for the date wrapper.
     */
    private boolean onChangeViewModelDateError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDateError, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. It recomputes whether the save button is enabled.
     */
    private boolean onChangeViewModelAreFieldsValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAreFieldsValid, int fieldId) {
        if (fieldId == org.readium.r2.testapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags, so bits added to that copy during this pass never
        // reach mDirtyFlags.
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while this pass is
        // running sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        java.lang.Integer gendersArrayResource = mGendersArrayResource;
        java.lang.Integer languagesArrayResource = mLanguagesArrayResource;
        org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;
        // These defaults stand in for skipped blocks. They are never written to views, because
        // each write block has the same mask as the read block that fills its local.
        int viewModelIsPhoneFieldVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsPhoneFieldVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelFullNameErrorString = null;
        java.lang.String viewModelPhoneErrorString = null;
        boolean viewModelAreFieldsValidSafeUnbox = false;
        java.lang.String viewModelFullNameValue = null;
        java.lang.String viewModelDateErrorString = null;
        AfterTextChangedImpl viewModelDateMaskWatcherAfterTextChanged = null;
        java.lang.String viewModelGenderValue = null;
        BeforeTextChangedImpl viewModelDateMaskWatcherBeforeTextChanged = null;
        java.lang.String viewModelDateValue = null;
        java.lang.String viewModelPhoneValue = null;
        java.lang.String languageViewModelLanguageValue = null;

        // 0x33ff covers bits 0x1 to 0x200 plus 0x1000 and 0x2000. It leaves out 0x400 and 0x800
        // because the array-resource setters need no view-model reads.
        if ((dirtyFlags & 0x33ffL) != 0) {


            // 0x3001 is the gender bit plus the view-model and full-invalidation bits. A pass with
            // flags 0x2 (language only) gives 0x2 & 0x3001 = 0, so this block is skipped.
            if ((dirtyFlags & 0x3001L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGender = null;

                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
                // Points observer slot 0 at the current LiveData. Passing null, when no view model
                // is set, removes the observer from the previous one.
                updateLiveDataRegistration(0, viewModelGender);


                if (viewModelGender != null) {
                    // read viewModel.gender.getValue()
                    viewModelGenderValue = viewModelGender.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLanguage = null;
                java.lang.String viewModelLanguageValue = null;

                if (viewModel != null) {
                    // read viewModel.language
                    viewModelLanguage = viewModel.getLanguage();
                }
                // Slot 1 is re-registered before the value is read, so later language changes keep
                // reaching onChangeViewModelLanguage.
                updateLiveDataRegistration(1, viewModelLanguage);


                if (viewModelLanguage != null) {
                    // read viewModel.language.getValue()
                    viewModelLanguageValue = viewModelLanguage.getValue();
                }


                // read org.readium.r2.testapp.utils.LanguageConverter.toLanguageName(language,viewModelLanguageValue)
                languageViewModelLanguageValue = org.readium.r2.testapp.utils.LanguageConverter.toLanguageName(this.language, viewModelLanguageValue);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                // Observer slot 2 follows whichever date LiveData the current view model returns.
                updateLiveDataRegistration(2, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateValue = viewModelDate.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // Observer slot 3 follows the current phone LiveData.
                updateLiveDataRegistration(3, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneFieldVisible = null;

                if (viewModel != null) {
                    // read viewModel.isPhoneFieldVisible
                    viewModelIsPhoneFieldVisible = viewModel.isPhoneFieldVisible();
                }
                // Observer slot 4 tracks the visibility flag. It is a read-only LiveData, since
                // the views never write it back.
                updateLiveDataRegistration(4, viewModelIsPhoneFieldVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPhoneFieldVisible.getValue())
                boolean viewModelIsPhoneFieldVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPhoneFieldVisible != null ? viewModelIsPhoneFieldVisible.getValue() : null);
            // Records the chosen branch in the local copy of the flags: 0x8000 and 0x20000 when
            // the phone field is shown, 0x4000 and 0x10000 when it is hidden. Bits above 0x2000
            // never enter mDirtyFlags.
            if((dirtyFlags & 0x3010L) != 0) {
                // safeUnbox turns a null Boolean into false. For a null or false value, the
                // country picker, phone label and phone wrapper become GONE and the gender label
                // margin becomes VISIBLE; true gives the reverse.
                if(viewModelIsPhoneFieldVisibleSafeUnbox) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPhoneFieldVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsPhoneFieldVisibleViewVISIBLEViewGONE = ((viewModelIsPhoneFieldVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPhoneFieldVisible.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsPhoneFieldVisibleViewGONEViewVISIBLE = ((viewModelIsPhoneFieldVisibleSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The error LiveData holds an Integer or null. That value and the root view's context
            // go to ContextKt.getStringNullable, whose result becomes the wrapper's error text.
            if ((dirtyFlags & 0x3020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelFullNameError = null;

                if (viewModel != null) {
                    // read viewModel.fullNameError
                    viewModelFullNameError = viewModel.getFullNameError();
                }
                updateLiveDataRegistration(5, viewModelFullNameError);


                // read ContextKt.getStringNullable(context, viewModel.fullNameError.getValue())
                viewModelFullNameErrorString = ContextKt.getStringNullable(getRoot().getContext(), viewModelFullNameError != null ? viewModelFullNameError.getValue() : null);
            }
            // Observer slot 6 follows the current full-name LiveData.
            if ((dirtyFlags & 0x3040L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;

                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.getFullName();
                }
                updateLiveDataRegistration(6, viewModelFullName);


                if (viewModelFullName != null) {
                    // read viewModel.fullName.getValue()
                    viewModelFullNameValue = viewModelFullName.getValue();
                }
            }
            // The mask 0x3000 has no LiveData bit because dateMaskWatcher is read through a plain
            // getter with no observer slot. Only a new view model or a full invalidation refreshes
            // it.
            if ((dirtyFlags & 0x3000L) != 0) {
                org.readium.r2.testapp.utils.MaskWatcher viewModelDateMaskWatcher = null;

                if (viewModel != null) {
                    // read viewModel.dateMaskWatcher
                    viewModelDateMaskWatcher = viewModel.getDateMaskWatcher();
                }


                // The adapters are created once and re-pointed. setValue returns the adapter
                // itself here because the watcher is non-null. Without a view model or watcher,
                // both locals stay null and the date field gets no mask callbacks.
                if (viewModelDateMaskWatcher != null) {
                    // reuse the cached text watcher adapters around the mask watcher
                    if (mViewModelDateMaskWatcherBeforeTextChanged == null) {
                        mViewModelDateMaskWatcherBeforeTextChanged = new BeforeTextChangedImpl();
                    }
                    viewModelDateMaskWatcherBeforeTextChanged = mViewModelDateMaskWatcherBeforeTextChanged.setValue(viewModelDateMaskWatcher);
                    if (mViewModelDateMaskWatcherAfterTextChanged == null) {
                        mViewModelDateMaskWatcherAfterTextChanged = new AfterTextChangedImpl();
                    }
                    viewModelDateMaskWatcherAfterTextChanged = mViewModelDateMaskWatcherAfterTextChanged.setValue(viewModelDateMaskWatcher);
                }
            }
            // Observer slot 7 follows the phone error LiveData, and its value is resolved the same
            // way as the full-name error.
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelPhoneError = null;

                if (viewModel != null) {
                    // read viewModel.phoneError
                    viewModelPhoneError = viewModel.getPhoneError();
                }
                updateLiveDataRegistration(7, viewModelPhoneError);


                // read ContextKt.getStringNullable(context, viewModel.phoneError.getValue())
                viewModelPhoneErrorString = ContextKt.getStringNullable(getRoot().getContext(), viewModelPhoneError != null ? viewModelPhoneError.getValue() : null);
            }
            // Observer slot 8 follows the date error LiveData.
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelDateError = null;

                if (viewModel != null) {
                    // read viewModel.dateError
                    viewModelDateError = viewModel.getDateError();
                }
                updateLiveDataRegistration(8, viewModelDateError);


                // read ContextKt.getStringNullable(context, viewModel.dateError.getValue())
                viewModelDateErrorString = ContextKt.getStringNullable(getRoot().getContext(), viewModelDateError != null ? viewModelDateError.getValue() : null);
            }
            // Observer slot 9 follows the validity flag. A null value unboxes to false.
            if ((dirtyFlags & 0x3200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAreFieldsValid = null;

                if (viewModel != null) {
                    // read viewModel.areFieldsValid
                    viewModelAreFieldsValid = viewModel.getAreFieldsValid();
                }
                updateLiveDataRegistration(9, viewModelAreFieldsValid);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.areFieldsValid.getValue())
                viewModelAreFieldsValidSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAreFieldsValid != null ? viewModelAreFieldsValid.getValue() : null);
            }
        }

        // Write phase. The phone-related views get one visibility value and the gender label
        // margin gets the opposite.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.countryCodePicker.setVisibility(viewModelIsPhoneFieldVisibleViewVISIBLEViewGONE);
            this.genderLabelMargin.setVisibility(viewModelIsPhoneFieldVisibleViewGONEViewVISIBLE);
            this.phoneLabel.setVisibility(viewModelIsPhoneFieldVisibleViewVISIBLEViewGONE);
            this.phoneWrapper.setVisibility(viewModelIsPhoneFieldVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation. They look up mViewModel when they
        // fire, so a view-model change does not require attaching them again.
        if ((dirtyFlags & 0x2000L) != 0) {

            org.readium.r2.testapp.utils.BindingAdaptersKt.setCcpValidityChangeListener(this.countryCodePicker, ccpValidityCallback);
            // Registers only the inverse listener on the full-name field, so its text changes flow
            // into viewModel.fullName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullNameFieldTextAttrChanged);
            // The dropdowns use the app's BindingAdaptersKt.setListener instead of a text watcher
            // to report changes.
            org.readium.r2.testapp.utils.BindingAdaptersKt.setListener(this.gender, genderTextAttrChanged);
            org.readium.r2.testapp.utils.BindingAdaptersKt.setListener(this.language, languageTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextAttrChanged);
        }
        // TextViewBindingAdapter.setText returns early when the text is unchanged. So when an
        // inverse listener's write echoes back through a rebind, the field is not reset.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateField, viewModelDateValue);
        }
        // Installs the mask watcher's before/after callbacks together with the inverse listener in
        // one watcher, so a new view model replaces all three at once.
        if ((dirtyFlags & 0x3000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateField, viewModelDateMaskWatcherBeforeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelDateMaskWatcherAfterTextChanged, dateFieldTextAttrChanged);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Error strings are written from the resolved value; a null from the resolver is
            // passed through to setError.
            this.dateWrapper.setError(viewModelDateErrorString);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameField, viewModelFullNameValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.fullNameWrapper.setError(viewModelFullNameErrorString);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            org.readium.r2.testapp.utils.BindingAdaptersKt.setText(this.gender, viewModelGenderValue);
        }
        // The gender adapter depends only on the array resource id. Its mask 0x2400 lets it
        // rebuild without any view-model read.
        if ((dirtyFlags & 0x2400L) != 0) {

            org.readium.r2.testapp.utils.CustomBindingAdapters.setArrayAdapter(this.gender, gendersArrayResource);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Shows the converted language name, not the raw LiveData value.
            org.readium.r2.testapp.utils.BindingAdaptersKt.setText(this.language, languageViewModelLanguageValue);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            // The language adapter rebuilds on bit 0x800 or a full invalidation.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setArrayAdapter(this.language, languagesArrayResource);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.phoneWrapper.setError(viewModelPhoneErrorString);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // The save button is enabled only while areFieldsValid holds true. Null and false both
            // leave it disabled.
            this.saveEdit.setEnabled(viewModelAreFieldsValidSafeUnbox);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackInvoke(int sourceId , boolean valid) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.readium.r2.testapp.account.viewmodels.EditViewModel viewModel = mViewModel;



        // sourceId is not checked because ccpValidityCallback, with id 1, is the only callback
        // this binding creates. mViewModel is read at call time, so reports that arrive before a
        // view model is set are not passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the country code picker's validity result to the view model; any
            // recomputation of areFieldsValid reaches the save button through observer slot 9.
            viewModel.setPhoneNumberValidity(valid);
        }
    }
    // Listeners
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The mask watcher this adapter forwards to, replaced on each rebind that refreshes the
         * date watcher.
         */
        private org.readium.r2.testapp.utils.MaskWatcher value;
        /**
         * Returns null for a null watcher, so the caller hands setTextWatcher no callback rather
         * than an adapter with nothing behind it.
         */
        public AfterTextChangedImpl setValue(org.readium.r2.testapp.utils.MaskWatcher value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Forwards the edited text to the mask watcher's afterTextChanged, which receives the
            // Editable the field is about to show.
            this.value.afterTextChanged(arg0);
        }
    }
    /**
     * Counterpart of AfterTextChangedImpl for the before-change callback of the same mask watcher.
     */
    public static class BeforeTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged{
        private org.readium.r2.testapp.utils.MaskWatcher value;
        public BeforeTextChangedImpl setValue(org.readium.r2.testapp.utils.MaskWatcher value) {
            // Returns this for a non-null watcher and null otherwise, following the same rule as
            // the after-change adapter.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void beforeTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text and the three position arguments to the mask watcher unchanged,
            // before the field's content changes.
            this.value.beforeTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
