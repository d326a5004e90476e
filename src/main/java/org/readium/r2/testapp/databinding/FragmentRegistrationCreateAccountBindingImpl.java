/*
 * Binds a create-account form layout to a CreateAccountViewModel in both directions through
 * LiveData. A new view model or a LiveData change sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the
 * LiveData whose bits are set, and pushes their values into the text fields, the wrappers' error
 * text, the email and phone input visibility, and the included button panel. User edits flow back
 * through five InverseBindingListener fields, each writing one EditText's text into the matching
 * MutableLiveData. The included ButtonOverlayBinding shares this binding's lifecycle owner,
 * invalidation and pending state, and its own bindings run at the end of every pass.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.utils.extensions.ContextKt;

/**
 * Keeps one extra view reference, mboundView0. Every other view field used here is assigned by the
 * superclass constructor from the mapped slot array.
 */
public class FragmentRegistrationCreateAccountBindingImpl extends FragmentRegistrationCreateAccountBinding  {

    /**
     * Describes the single included layout: under the root in slot 0, button_overlay is inflated
     * as its own binding and stored in slot 12 of the array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 matches the 23 passed to mapBindings in the public constructor. Slots 0 to 12
        // hold views that take expressions or includes, and slots 13 to 22 hold views found only
        // by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"button_overlay"},
            new int[] {12},
            new int[] {R.layout.button_overlay});
        // Maps view ids to array slots so mapBindings can place views that have an id but no
        // expression. For example, R.id.scrollView lands in slot 13, which the private constructor
        // casts to NestedScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.background, 14);
        sViewsWithIds.put(R.id.material_toolbar, 15);
        sViewsWithIds.put(R.id.register_explanation, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.email_or_phone_end_barrier, 18);
        sViewsWithIds.put(R.id.name_label, 19);
        sViewsWithIds.put(R.id.username_label, 20);
        sViewsWithIds.put(R.id.password_label, 21);
        sViewsWithIds.put(R.id.terms_and_conditions, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email EditText's text changes, through the text watcher attached in the
        // 0x8000 block of executeBindings. It copies the current text into viewModel.email. If no
        // view model is set, or its email LiveData is null, the edit stays only on screen and is
        // not queued for a later setViewModel.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.value
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local, so a setViewModel call during this method
            // cannot swap the object between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched anew on each change rather than cached, so after a view
                // model swap the text goes into the new object's LiveData.
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // setValue notifies this binding's observer in slot 3, which sets bit 0x8 and
                    // schedules executeBindings. TextViewBindingAdapter.setText there finds the
                    // same text already in the field and leaves it alone, which keeps the round
                    // trip from looping. LiveData.setValue must run on the main thread, which
                    // holds because text watcher callbacks run there.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the email listener, writing fullNameField's text into
     * viewModel.fullName; the resulting change comes back as bit 0x100.
     */
    private androidx.databinding.InverseBindingListener fullNameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName.value
            //         is viewModel.fullName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fullNameField);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
            // viewModel.fullName != null
            boolean viewModelFullNameJavaLangObjectNull = false;
            // viewModel.fullName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Without a view model, the typed name is dropped rather than stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFullName = viewModel.getFullName();

                viewModelFullNameJavaLangObjectNull = (viewModelFullName) != (null);
                if (viewModelFullNameJavaLangObjectNull) {




                    viewModelFullName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes passwordField's text into viewModel.password; its observer answers with bit 0x20, and
     * the next pass writes the same value back, which setText skips.
     */
    private androidx.databinding.InverseBindingListener passwordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes only the phone EditText's text into viewModel.phone; the countryCodePicker is not
     * read here. The echo returns as bit 0x10.
     */
    private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.value
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes usernameField's text into viewModel.username; the echo returns as bit 0x200 and is
     * written back unchanged.
     */
    private androidx.databinding.InverseBindingListener usernameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.value
            //         is viewModel.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameField);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;
            // viewModel.username
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsername = viewModel.getUsername();

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {




                    viewModelUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 23-slot array using sIncludes and
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentRegistrationCreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationCreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local observer slots, matching localFieldId 0 for the button
        // panel and 1 to 12 for the view model's LiveData in onFieldChange. The argument order
        // must match the superclass constructor's parameters. A slot index that points at a
        // different view type fails with ClassCastException here.
        super(bindingComponent, root, 13
            , (android.view.View) bindings[14]
            , (org.readium.r2.testapp.databinding.ButtonOverlayBinding) bindings[12]
            , (com.hbb20.CountryCodePicker) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Links the included panel to this binding, so a rebind the panel requests is routed
        // through this one.
        setContainedBinding(this.buttonPanel);
        // Clearing the tags removes the markers that mapBindings used to find these views, so the
        // views do not keep them afterward.
        this.countryCodePicker.setTag(null);
        this.email.setTag(null);
        this.emailWrapper.setTag(null);
        this.fullNameField.setTag(null);
        this.fullNameWrapper.setTag(null);
        // mboundView0 is the root ConstraintLayout in slot 0, the parent under which
        // button_overlay is included.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordField.setTag(null);
        this.passwordWrapper.setTag(null);
        this.phone.setTag(null);
        this.phoneWrapper.setTag(null);
        this.usernameField.setTag(null);
        this.usernameWrapper.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Comes last because it schedules the first executeBindings, which reads every view
        // assigned above.
        invalidateAll();
    }

    /**
     * Replaces all flags with only 0x8000, the bit that triggers one-time setup. Every mask that
     * executeBindings tests includes 0x8000, so the next pass re-reads every LiveData and rewrites
     * every view. mDirtyFlags starts as all ones, but this call from the constructor replaces that
     * with 0x8000. The panel is invalidated too, so its bindings are redone in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        buttonPanel.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the panel has pending bindings of
     * its own. For example, flags of 0 with a dirty panel still return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric id: 16 goes to setLanguagesArrayResource and 21 to setViewModel. A
     * value of the wrong type throws ClassCastException in the cast. Any other id returns false,
     * telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setLanguagesArrayResource((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguagesArrayResource(@Nullable java.lang.Integer LanguagesArrayResource) {
        this.mLanguagesArrayResource = LanguagesArrayResource;
    }
    /**
     * Sets bit 0x4000, which is part of every view-model mask in executeBindings. The next pass
     * therefore re-fetches all twelve LiveData from the new object and moves each observer
     * registration to it. notifyPropertyChanged uses 21, the same id that setVariable routes here.
     */
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included panel, so the panel's LiveData is observed under the
     * same lifecycle as this layout's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each observed slot to a dirty bit equal to 1 shifted left by the slot number. Slot 0
     * (the panel) gives 0x1, slot 5 (password) gives 0x20, and slot 12 (passwordError) gives
     * 0x1000. Unknown slots return false. A true result is what lets the base class request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonPanel((org.readium.r2.testapp.databinding.ButtonOverlayBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmailSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanContinue((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFullNameError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelUsernameError((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelPhoneError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed. Any other field id returns false and
     * marks nothing; the same rule holds in every handler below.
     */
    private boolean onChangeButtonPanel(org.readium.r2.testapp.databinding.ButtonOverlayBinding ButtonPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility section, which updates the email wrapper, the phone wrapper
     * and the country picker together.
     */
    private boolean onChangeViewModelIsEmailSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmailSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 recomputes only the emailWrapper error text; the email field's own text is not
     * touched.
     */
    private boolean onChangeViewModelEmailError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rewrites the email field, which is how values set on viewModel.email from code reach
     * the screen.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rewrites the phone field's text only; its visibility depends on bit 0x2.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes whether the panel's main button is enabled.
     */
    private boolean onChangeViewModelCanContinue(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullNameError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFullNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rewrites fullNameField; bit 0x80 above handles its error text separately.
     */
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * usernameError is a MediatorLiveData, unlike the plain LiveData used for the other error
     * fields, but it is handled the same way, with bit 0x400.
     */
    private boolean onChangeViewModelUsernameError(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelUsernameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is the highest observer bit. Bit 0x2000 is never set anywhere in this class.
     */
    private boolean onChangeViewModelPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next pass instead of being lost. mDirtyFlags is read and written only
     * inside synchronized(this). Each section below re-reads one LiveData only when its own bit,
     * 0x4000 (new view model) or 0x8000 (full invalidation) is present. The view updates further
     * down test the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsEmailSelectedGetValue = null;
        // The view model is read once, so every section in this pass uses the same object even if
        // setViewModel runs meanwhile. With a null view model, every LiveData local stays null and
        // every text and error is set from null.
        org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel viewModel = mViewModel;
        int viewModelShowEmailViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelEmailErrorGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelEmailGetValue2 = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelPhoneGetValue2 = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelPasswordGetValue2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmailSelected = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmailError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String androidStringCreateAccountButtonText = null;
        java.lang.Integer viewModelPasswordErrorGetValue = null;
        int viewModelShowPhoneViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmailErrorGetValue2 = null;
        java.lang.Integer viewModelUsernameErrorGetValue = null;
        java.lang.String viewModelUsernameErrorGetValue2 = null;
        java.lang.String viewModelFullNameGetValue2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanContinue = null;
        java.lang.Boolean viewModelCanContinueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelUsernameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPhoneError = null;
        java.lang.Boolean viewModelIsEmailSelectedGetValueBoolean = false;
        java.lang.String viewModelFullNameErrorGetValue2 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelUsernameError = null;
        java.lang.String viewModelPhoneErrorGetValue2 = null;
        java.lang.Boolean viewModelCanContinueGetValue2 = null;
        java.lang.Integer viewModelPhoneErrorGetValue = null;
        boolean viewModelIsEmailSelectedGetValue2 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;
        java.lang.String viewModelFullNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFullNameError = null;
        java.lang.Integer viewModelFullNameErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPasswordError = null;
        java.lang.String viewModelPasswordErrorGetValue2 = null;

        // 0xdffe covers bits 0x2 through 0x1000, plus 0x4000 and 0x8000. It leaves out 0x1, so a
        // pass triggered only by the panel skips all view-model reads.
        if ((dirtyFlags & 0xdffeL) != 0) {

                // For example, isEmailSelected true makes the email wrapper VISIBLE and both the
                // phone wrapper and the country picker GONE; false reverses this.
                if ((dirtyFlags & 0xc002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmailSelected
                            viewModelIsEmailSelected = viewModel.isEmailSelected();
                        }
                        // updateLiveDataRegistration points observer slot 1 at the LiveData just
                        // fetched, or removes it when that is null. After a view model swap, the
                        // old object's LiveData therefore no longer trigger rebinds.
                        updateLiveDataRegistration(1, viewModelIsEmailSelected);


                        if (viewModelIsEmailSelected != null) {
                            // read viewModel.isEmailSelected.getValue()
                            viewModelIsEmailSelectedGetValue = viewModelIsEmailSelected.getValue();
                        }

                        // safeUnbox turns a null Boolean into false, so an unset or missing
                        // isEmailSelected shows the phone inputs and hides the email input.
                        viewModelIsEmailSelectedGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailSelectedGetValue);
                    if((dirtyFlags & 0xc002L) != 0) {
                        if(viewModelIsEmailSelectedGetValue2) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read !(viewModel.isEmailSelected.getValue())
                        viewModelIsEmailSelectedGetValueBoolean = !viewModelIsEmailSelectedGetValue2;

                    // read !(viewModel.isEmailSelected.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowPhoneViewVISIBLEViewGONE = ((viewModelIsEmailSelectedGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isEmailSelected.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowEmailViewVISIBLEViewGONE = ((viewModelIsEmailSelectedGetValue2) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailError = viewModel.getEmailError();
                        }
                        updateLiveDataRegistration(2, viewModelEmailError);


                        if (viewModelEmailError != null) {
                            // read viewModel.emailError.getValue()
                            viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                        }

                        // The Integer held by emailError is turned into the error text through
                        // ContextKt.getStringNullable, using the root view's context. The result
                        // is passed to emailWrapper.setError below.
                        viewModelEmailErrorGetValue2 = ContextKt.getStringNullable(getRoot().getContext(), viewModelEmailErrorGetValue);
                }
                if ((dirtyFlags & 0xc008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateLiveDataRegistration(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }

                        // Copied into a second local that the setText call below reads; a null
                        // value reaches setText as null.
                        viewModelEmailGetValue2 = viewModelEmailGetValue;
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateLiveDataRegistration(4, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }

                        viewModelPhoneGetValue2 = viewModelPhoneGetValue;
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateLiveDataRegistration(5, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }

                        viewModelPasswordGetValue2 = viewModelPasswordGetValue;
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canContinue
                            viewModelCanContinue = viewModel.getCanContinue();
                        }
                        // Slot 6 follows the same registration rule as slot 1. The Boolean read
                        // below is passed on without safeUnbox, so null reaches the panel
                        // unchanged.
                        updateLiveDataRegistration(6, viewModelCanContinue);


                        if (viewModelCanContinue != null) {
                            // read viewModel.canContinue.getValue()
                            viewModelCanContinueGetValue = viewModelCanContinue.getValue();
                        }

                        viewModelCanContinueGetValue2 = viewModelCanContinueGetValue;
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fullNameError
                            viewModelFullNameError = viewModel.getFullNameError();
                        }
                        updateLiveDataRegistration(7, viewModelFullNameError);


                        if (viewModelFullNameError != null) {
                            // read viewModel.fullNameError.getValue()
                            viewModelFullNameErrorGetValue = viewModelFullNameError.getValue();
                        }

                        // Resolved with the same context call as the email error, so
                        // fullNameWrapper shows whatever text that call returns.
                        viewModelFullNameErrorGetValue2 = ContextKt.getStringNullable(getRoot().getContext(), viewModelFullNameErrorGetValue);
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fullName
                            viewModelFullName = viewModel.getFullName();
                        }
                        updateLiveDataRegistration(8, viewModelFullName);


                        if (viewModelFullName != null) {
                            // read viewModel.fullName.getValue()
                            viewModelFullNameGetValue = viewModelFullName.getValue();
                        }

                        viewModelFullNameGetValue2 = viewModelFullNameGetValue;
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.username
                            viewModelUsername = viewModel.getUsername();
                        }
                        // The username value is read directly into the local that the username
                        // setText uses; there is no second copy as for the other four fields.
                        updateLiveDataRegistration(9, viewModelUsername);


                        if (viewModelUsername != null) {
                            // read viewModel.username.getValue()
                            viewModelUsernameGetValue = viewModelUsername.getValue();
                        }
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.usernameError
                            viewModelUsernameError = viewModel.getUsernameError();
                        }
                        updateLiveDataRegistration(10, viewModelUsernameError);


                        if (viewModelUsernameError != null) {
                            // read viewModel.usernameError.getValue()
                            viewModelUsernameErrorGetValue = viewModelUsernameError.getValue();
                        }

                        // usernameError is resolved with the same context call as the other error
                        // sections before reaching usernameWrapper.
                        viewModelUsernameErrorGetValue2 = ContextKt.getStringNullable(getRoot().getContext(), viewModelUsernameErrorGetValue);
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phoneError
                            viewModelPhoneError = viewModel.getPhoneError();
                        }
                        updateLiveDataRegistration(11, viewModelPhoneError);


                        if (viewModelPhoneError != null) {
                            // read viewModel.phoneError.getValue()
                            viewModelPhoneErrorGetValue = viewModelPhoneError.getValue();
                        }

                        viewModelPhoneErrorGetValue2 = ContextKt.getStringNullable(getRoot().getContext(), viewModelPhoneErrorGetValue);
                }
                // The password error mask is 0xd000, that is 0x8000, 0x4000 and 0x1000 combined,
                // following the same slot-to-bit rule as the other error sections.
                if ((dirtyFlags & 0xd000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordError
                            viewModelPasswordError = viewModel.getPasswordError();
                        }
                        updateLiveDataRegistration(12, viewModelPasswordError);


                        if (viewModelPasswordError != null) {
                            // read viewModel.passwordError.getValue()
                            viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                        }

                        viewModelPasswordErrorGetValue2 = ContextKt.getStringNullable(getRoot().getContext(), viewModelPasswordErrorGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // This block runs only when 0x8000 is set, which here comes from invalidateAll. It
            // hides the panel's extra button, sets the main button label from
            // R.string.create_account_button_text, and attaches the five inverse listeners as text
            // watchers. User edits start flowing back to the view model only after this runs.
            this.buttonPanel.setIsExtraButtonVisible(false);
            // read @string/create_account_button_text
            androidStringCreateAccountButtonText = getRoot().getResources().getString(R.string.create_account_button_text);
            // The label is read from resources on each full invalidation, using the root view's
            // current resources.
            this.buttonPanel.setMainButtonText(androidStringCreateAccountButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullNameFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
                // Runs when canContinue changes or the view model is replaced, so the button
                // tracks the new object's state.
                this.buttonPanel.setIsMainButtonEnabled(viewModelCanContinueGetValue2);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
                // The country picker and phone wrapper share one visibility value and the email
                // wrapper gets the opposite, so only one input mode is visible at a time.
                this.countryCodePicker.setVisibility(viewModelShowPhoneViewVISIBLEViewGONE);
                this.emailWrapper.setVisibility(viewModelShowEmailViewVISIBLEViewGONE);
                this.phoneWrapper.setVisibility(viewModelShowPhoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
                // TextViewBindingAdapter.setText leaves the field alone when its text already
                // equals the value, so echoes from the inverse listener do not reset the text
                // being typed.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue2);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
                // A null string clears the wrapper's error, which is the result whenever the view
                // model or emailError is null.
                this.emailWrapper.setError(viewModelEmailErrorGetValue2);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameField, viewModelFullNameGetValue2);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
                this.fullNameWrapper.setError(viewModelFullNameErrorGetValue2);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordGetValue2);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
                // Uses the wider 0xd000 mask computed above; the text write just before it depends
                // only on bit 0x20.
                this.passwordWrapper.setError(viewModelPasswordErrorGetValue2);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneGetValue2);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
                // Runs even while the phone wrapper is hidden, so the error is already in place
                // when the phone mode is shown.
                this.phoneWrapper.setError(viewModelPhoneErrorGetValue2);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
                // Same skip-if-equal rule as the other fields, so the username echo from its
                // inverse listener changes nothing.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameField, viewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
                this.usernameWrapper.setError(viewModelUsernameErrorGetValue2);
        }
        // Runs the panel's bindings after the setters above, so the button label, enabled state
        // and extra-button visibility set in this pass are applied in this same pass.
        executeBindingsOn(buttonPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
