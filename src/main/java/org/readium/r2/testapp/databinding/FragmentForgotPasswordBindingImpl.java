/*
 * Keeps a ForgotPasswordViewModel and the forgot-password views in step in both directions.
 * LiveData from the view model (email, phone, their error ids, isEmailSelected and canSend) is
 * pushed into the text fields, their wrappers, the country picker and the send button. Text typed
 * into the email and phone fields is written back into the view model. All pending work lives in
 * one bitmask, mDirtyFlags, which is read and written under synchronized(this). setViewModel,
 * invalidateAll and the LiveData callbacks routed through onFieldChange only set bits and request
 * a rebind; executeBindings later takes and clears the mask and updates just the views whose bits
 * are set, as named in the flag mapping after the class.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by id and placed in slots 7 to 12 of the
     * array mapBindings returns. Slots 0 to 6 hold the root and the six bound views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(org.readium.r2.testapp.R.id.material_toolbar, 7);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.background, 8);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.forgot_password_explanation, 9);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.explanation_end, 10);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.tabLayout, 11);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.fields_end, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse side of the email field: executeBindings installs this as the field's text
        // watcher when it handles bit 0x80, and it copies the field's current text into
        // viewModel.email. If no view model is set, or getEmail returns null, the edit is dropped.
        // Because mViewModel is read each time this fires, a later setViewModel needs no new
        // watcher.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.email
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel
            org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;



            // One flag serves both null checks, first for the view model and then for its email
            // LiveData.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail = viewModel.getEmail();

                viewModelJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelJavaLangObjectNull) {
                    // setValue on LiveData must run on the main thread, which holds here because
                    // text watcher callbacks arrive on the UI thread.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Phone counterpart of the email listener: it writes the phone field's text into
        // viewModel.phone and skips the write when the view model or its phone LiveData is null.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.phone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel
            org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull_1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull_1) {




                viewModelPhone = viewModel.getPhone();

                viewModelJavaLangObjectNull_1 = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings scans the inflated root into a 13-slot array, indices 0 to 12, using binding
     * tags for bound views and sViewsWithIds for the rest.
     */
    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed on is the number of LiveData slots this binding can observe, ids 0 to 5, the
     * same ids that onFieldChange switches on and updateLiveDataRegistration uses. Each cast below
     * picks the slot number assigned to that view, so changing the layout's views means
     * renumbering both the map and these indices.
     */
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.view.View) bindings[8]
            , (com.hbb20.CountryCodePicker) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            );
        // The binding tags were needed only to locate views during mapBindings and are cleared
        // once the views are captured.
        this.countryCodePicker.setTag(null);
        this.email.setTag(null);
        this.emailWrapper.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.phoneWrapper.setTag(null);
        this.sendResetLink.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first executeBindings, which fills every
        // view and installs both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 belongs to no variable, but every mask tested in executeBindings
                // includes it. This single bit therefore refreshes all views, and it is also the
                // only bit that installs the text watchers. Plain assignment is enough because
                // 0x80 already covers any bits it overwrites.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted, and it is routed to setViewModel. Any other id returns
        // false and the value is ignored, so callers can tell it was not taken.
        if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel ViewModel) {
        // The new view model is only stored here; it is not observed until executeBindings calls
        // updateLiveDataRegistration. Null is allowed: every read then yields null, so the fields
        // get null text and errors. safeUnbox turns the null flags into false, which shows the
        // phone inputs, hides the email wrapper and disables the button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every section mask in executeBindings, so a new view model
            // causes all six LiveData values to be read again.
            mDirtyFlags |= 0x40L;
        }
        // Tells callbacks listening on this binding that the property with id 21, the same id
        // setVariable accepts, has changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case casts to the LiveData type stored in that slot. Slots 0 to 5 map onto dirty
        // bits 0x1 to 0x20. A true return signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSend((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmailSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelCanSend(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanSend, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id leaves the flags unchanged and
        // returns false. The five handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: canSend emits and bit 0x1 is set. The next pass then matches mask
                    // 0xc1 and updates only the send button.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelIsEmailSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmailSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives the visibility of the email wrapper, the phone wrapper and
                    // the country picker.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelEmailError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 refreshes the error text shown on the email wrapper.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 refreshes the email field's text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelPhoneError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 refreshes the error text shown on the phone wrapper.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("SuspiciousMethodCalls")

    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 refreshes the phone field's text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that lands while views are being
        // updated therefore sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isEmailSelected
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmailSelected = null;
        // viewModel.phoneError
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPhoneError = null;
        // viewModel.emailError.getValue()
        java.lang.Integer viewModelEmailErrorGetValue = null;
        // viewModel.canSend.getValue()
        java.lang.Boolean viewModelCanSendGetValue = null;
        // viewModel
        org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
        // viewModel.emailError
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmailError = null;
        // viewModel.phoneError.getValue()
        java.lang.Integer viewModelPhoneErrorGetValue = null;
        // viewModel.canSend
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanSend = null;
        // viewModel.phone.getValue()
        java.lang.String viewModelPhoneGetValue = null;
        // viewModel.phone.getValue().toString()
        java.lang.String viewModelPhoneGetValueToString = null;
        // viewModel.email.getValue().toString()
        java.lang.String viewModelEmailGetValueToString = null;
        // viewModel.isEmailSelected.getValue()
        java.lang.Boolean viewModelIsEmailSelectedGetValue = null;
        // viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        // viewModel.email.getValue()
        java.lang.String viewModelEmailGetValue = null;
        // safeUnbox(viewModel.canSend.getValue())
        boolean viewModelCanSendJavaLangObjectNull = false;
        // safeUnbox(viewModel.isEmailSelected.getValue())
        boolean viewModelIsEmailSelectedGetValueJavaLangObjectNull = false;
        // viewModel.email.getValue() != null
        boolean viewModelEmailGetValueJavaLangObjectNull = false;
        // viewModel.phone.getValue() != null
        boolean viewModelPhoneGetValueJavaLangObjectNull = false;
        // ContextKt.getStringNullable(context, viewModel.emailError.getValue())
        java.lang.String viewModelEmailErrorString = null;
        // ContextKt.getStringNullable(context, viewModel.phoneError.getValue())
        java.lang.String viewModelPhoneErrorString = null;
        // viewModelIsEmailSelectedGetValue ? View.GONE : View.VISIBLE
        int viewModelIsEmailSelectedGetValueViewGONEViewVISIBLE = 0;
        // viewModelIsEmailSelectedGetValue ? View.VISIBLE : View.GONE
        int viewModelIsEmailSelectedGetValueViewVISIBLEViewGONE = 0;
        // viewModel.phone
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

        // 0xff covers bits 0 to 7: the six sources, the view model bit and the initial bit. When
        // none of them is set, nothing is read and the local defaults go unused.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each section reads one LiveData when its own bit, the view model bit 0x40 or the
                // initial bit 0x80 is set; for example, 0xc1 is 0x80 | 0x40 | 0x1.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canSend
                            viewModelCanSend = viewModel.getCanSend();
                        }
                    // Rebinds slot 0 to whichever canSend object is current, replacing the old
                    // registration when the object changed or became null, so later emissions
                    // return through onFieldChange case 0. The sections below do the same for
                    // slots 1 to 5.
                    updateLiveDataRegistration(0, viewModelCanSend);


                        // A null view model or LiveData leaves the value null, and safeUnbox turns
                        // that into false, which disables the button.
                        if (viewModelCanSend != null) {
                            // read viewModel.canSend.getValue()
                            viewModelCanSendGetValue = viewModelCanSend.getValue();
                        }

                        // read safeUnbox(viewModel.canSend.getValue())
                        viewModelCanSendJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSendGetValue);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmailSelected
                            viewModelIsEmailSelected = viewModel.isEmailSelected();
                        }
                    updateLiveDataRegistration(1, viewModelIsEmailSelected);


                        if (viewModelIsEmailSelected != null) {
                            // read viewModel.isEmailSelected.getValue()
                            viewModelIsEmailSelectedGetValue = viewModelIsEmailSelected.getValue();
                        }

                        // read safeUnbox(viewModel.isEmailSelected.getValue())
                        viewModelIsEmailSelectedGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailSelectedGetValue);
                    // Bits 0x100 to 0x800 record which visibility branch was taken; they are set
                    // only in the local copy of the mask.
                    if((dirtyFlags & 0xc2L) != 0) {
                        // Example: isEmailSelected true shows the email wrapper and hides the
                        // phone wrapper and the country picker; false or null does the reverse.
                        if(viewModelIsEmailSelectedGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read safeUnbox(viewModel.isEmailSelected.getValue()) ? View.VISIBLE : View.GONE
                        viewModelIsEmailSelectedGetValueViewVISIBLEViewGONE = ((viewModelIsEmailSelectedGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read safeUnbox(viewModel.isEmailSelected.getValue()) ? View.GONE : View.VISIBLE
                        viewModelIsEmailSelectedGetValueViewGONEViewVISIBLE = ((viewModelIsEmailSelectedGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailError = viewModel.getEmailError();
                        }
                    updateLiveDataRegistration(2, viewModelEmailError);


                        // The error id read here is turned into a string by getStringNullable,
                        // using the root view's context.
                        if (viewModelEmailError != null) {
                            // read viewModel.emailError.getValue()
                            viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                        }

                        // read ContextKt.getStringNullable(context, viewModel.emailError.getValue())
                        viewModelEmailErrorString = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewModelEmailErrorGetValue);
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                    updateLiveDataRegistration(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }


                        // read ((viewModelEmail.getValue()) != (null)) ? (viewModelEmail.getValue().toString()) : (null)
                        viewModelEmailGetValueJavaLangObjectNull = (viewModelEmailGetValue) != (null);
                    // The guard passes a null email on as null instead of calling toString on it.
                    if (viewModelEmailGetValueJavaLangObjectNull) {
                        // read viewModelEmail.getValue().toString()
                        viewModelEmailGetValueToString = viewModelEmailGetValue.toString();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phoneError
                            viewModelPhoneError = viewModel.getPhoneError();
                        }
                    updateLiveDataRegistration(4, viewModelPhoneError);


                        if (viewModelPhoneError != null) {
                            // read viewModel.phoneError.getValue()
                            viewModelPhoneErrorGetValue = viewModelPhoneError.getValue();
                        }

                        // read ContextKt.getStringNullable(context, viewModel.phoneError.getValue())
                        viewModelPhoneErrorString = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewModelPhoneErrorGetValue);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                    updateLiveDataRegistration(5, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }

                        // read ((viewModelPhone.getValue()) != (null)) ? (viewModelPhone.getValue().toString()) : (null)
                        viewModelPhoneGetValueJavaLangObjectNull = (viewModelPhoneGetValue) != (null);
                    // Same null guard for the phone text.
                    if (viewModelPhoneGetValueJavaLangObjectNull) {
                        // read viewModelPhone.getValue().toString()
                        viewModelPhoneGetValueToString = viewModelPhoneGetValue.toString();
                    }
                }
        }

        // Visibility is applied only when isEmailSelected, the view model or the initial bit
        // changed. The two computed values are opposites, so the email wrapper is never visible
        // together with the phone wrapper.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.countryCodePicker.setVisibility(viewModelIsEmailSelectedGetValueViewGONEViewVISIBLE);
            this.emailWrapper.setVisibility(viewModelIsEmailSelectedGetValueViewVISIBLEViewGONE);
            this.phoneWrapper.setVisibility(viewModelIsEmailSelectedGetValueViewGONEViewVISIBLE);
        }
        // Runs on email, view model or initial changes; a null value is passed straight to
        // setText.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValueToString);
        }
        // Watchers are attached only on the initial bit, not on view model changes, because both
        // listeners look up mViewModel each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null string reaches setError when there is no view model or no error value.
            this.emailWrapper.setError(viewModelEmailErrorString);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Runs on phone, view model or initial changes, passing the text computed from
            // viewModel.phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneGetValueToString);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.phoneWrapper.setError(viewModelPhoneErrorString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The button is enabled only when canSend holds true; null counts as false.
            this.sendResetLink.setEnabled(viewModelCanSendJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
// flag mapping
//   flag 0 (0x1L): viewModel.canSend
//   flag 1 (0x2L): viewModel.isEmailSelected
//   flag 2 (0x4L): viewModel.emailError
//   flag 3 (0x8L): viewModel.email
//   flag 4 (0x10L): viewModel.phoneError
//   flag 5 (0x20L): viewModel.phone
//   flag 6 (0x40L): viewModel
//   flag 7 (0x80L): null
//   flags 8-11 (0x100L-0x800L): branches of safeUnbox(viewModel.isEmailSelected.getValue())
// -flag mapping
