/*
 * Binds the verification layout to a VerifyEmailOrPhoneViewModel in both directions. Setting the
 * view model, or a change in one of its observed LiveData values, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set: the main button's enabled state, the code field text and the
 * wrapper's error. Text typed into the code field flows back through an inverse listener into
 * viewModel.verificationCode. The included button overlay binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel;

public class FragmentRegistrationVerifyBindingImpl extends FragmentRegistrationVerifyBinding {

    /**
     * One included layout, button_overlay, under the root view at index 0, whose binding lands in
     * bindings slot 3; the array holds 9 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"button_overlay"}, new int[] {3}, new int[] {R.layout.button_overlay});
        // Views with ids but no expressions, mapped to bindings indices 4 to 8 so that mapBindings
        // can place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.explanation_end, 6);
        sViewsWithIds.put(R.id.verify_explanation, 7);
        sViewsWithIds.put(R.id.name_label, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener codeFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the code field's text changes. It reads the text and stores it into
        // viewModel.verificationCode, and does nothing when the view model or that LiveData is
        // null. Because that LiveData is observed as local field 2, the store sets bit 0x4, and
        // the next pass writes the value back to codeField.
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.getValue()
            String viewModelVerificationCodeGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeField);
            // viewModel
            VerifyEmailOrPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerificationCode = null;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.setValue(((java.lang.String) viewModelVerificationCodeGetValue));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    public FragmentRegistrationVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 must match the IncludedLayouts size, because mapBindings fills one
        // array entry per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, covering ids 0 to 3 in onFieldChange. The bindings
        // indices are 0 for the root, 1 for the wrapper, 2 for the code field, 3 for the overlay,
        // and 4 to 8 for the id-only views.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[5]
            , (org.readium.r2.testapp.databinding.ButtonOverlayBinding) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the container of the overlay binding, so the overlay's bindings run
        // from this binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.buttonPanel);
        // Clears the tags that mapBindings used to locate these views; from here on the views are
        // reached through the fields.
        this.codeField.setTag(null);
        this.codeWrapper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass so that the first executeBindings does the one-time setup and
        // also reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x20 alone. Each read mask (0x31, 0x34 and 0x38) contains 0x20, so the
                // first pass reads every LiveData and sets every view. For example, 0x20 & 0x31 =
                // 0x20, which is not 0.
                mDirtyFlags = 0x20L;
        }
        // The overlay keeps its own flags, so it has to be invalidated separately.
        buttonPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included overlay also counts as pending for this binding.
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id this binding uses for the viewModel variable. Any other id returns false,
        // telling the caller the variable was not taken.
        if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in all three read masks but not in the 0x20 setup mask. A new view
            // model therefore re-reads and re-registers every LiveData but does not repeat the
            // one-time setup.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the bindable viewModel property before scheduling the rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same owner, because its LiveData observers are registered against
        // that owner.
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or the overlay's slot 1.
        // Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSendVerification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeButtonPanel((org.readium.r2.testapp.databinding.ButtonOverlayBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCodeError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSendVerification(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanSendVerification, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1; any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonPanel(org.readium.r2.testapp.databinding.ButtonOverlayBinding ButtonPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCodeError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVerificationCodeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCanSendVerificationGetValue = null;
        org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerificationCode = null;
        java.lang.Integer viewModelVerificationCodeErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVerificationCodeError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSendVerification = null;
        java.lang.String androidContentContextGetStringNullableViewModelVerificationCodeErrorGetValueAndroidContentContextGetStringNull = null;
        java.lang.String viewModelVerificationCodeGetValue = null;

        // 0x3d is 0x20, 0x10, 0x8, 0x4 and 0x1 combined. A change to the overlay alone (0x2) skips
        // every read here and only runs executeBindingsOn.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSendVerification
                        viewModelCanSendVerification = viewModel.getCanSendVerification();
                    }
                // Registering a null LiveData drops the previous observer. When the view model
                // changes, observation therefore moves to the new LiveData or stops.
                updateLiveDataRegistration(0, viewModelCanSendVerification);


                if (viewModelCanSendVerification != null) {
                    // read viewModel.canSendVerification.getValue()
                    viewModelCanSendVerificationGetValue = viewModelCanSendVerification.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                // Keeps slot 2 observed, which is what turns a store from the inverse listener
                // into bit 0x4.
                updateLiveDataRegistration(2, viewModelVerificationCode);


                if (viewModelVerificationCode != null) {
                    // read viewModel.verificationCode.getValue()
                    viewModelVerificationCodeGetValue = viewModelVerificationCode.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.verificationCodeError
                        viewModelVerificationCodeError = viewModel.getVerificationCodeError();
                    }
                // After registering, a null LiveData or null value leaves the Integer null, and it
                // is still passed to getStringNullable together with the root view's context.
                updateLiveDataRegistration(3, viewModelVerificationCodeError);


                if (viewModelVerificationCodeError != null) {
                    // read viewModel.verificationCodeError.getValue()
                    viewModelVerificationCodeErrorGetValue = viewModelVerificationCodeError.getValue();
                }


                // read ContextKt.getStringNullable(context, viewModel.verificationCodeError.getValue())
                androidContentContextGetStringNullableViewModelVerificationCodeErrorGetValueAndroidContentContextGetStringNull = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(FragmentRegistrationVerifyBindingImpl.this.getRoot().getContext(), viewModelVerificationCodeErrorGetValue);
            }
        }
        // Runs only after invalidateAll. It sets the fixed button texts, makes the extra button
        // visible and installs the text watcher once, attaching the inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonPanel.setExtraButtonText(getRoot().getResources().getString(R.string.verify_resend_verification));
            this.buttonPanel.setIsExtraButtonVisible(true);
            this.buttonPanel.setMainButtonText(getRoot().getResources().getString(R.string.verify_send_code));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the boxed Boolean as read, which may be null when the view model or its
            // LiveData is missing.
            this.buttonPanel.setIsMainButtonEnabled(viewModelCanSendVerificationGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeField, viewModelVerificationCodeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The wrapper shows whatever string getStringNullable produced for the current error
            // value.
            this.codeWrapper.setError(androidContentContextGetStringNullableViewModelVerificationCodeErrorGetValueAndroidContentContextGetStringNull);
        }
        // Runs the overlay's own pending bindings after its variables have been set above.
        executeBindingsOn(buttonPanel);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.canSendVerification
        flag 1 (0x2L): buttonPanel
        flag 2 (0x4L): viewModel.verificationCode
        flag 3 (0x8L): viewModel.verificationCodeError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
