/*
 * Binds the reset-password layout to a ResetPasswordViewModel in both directions. Five LiveData
 * values are observed: new password, confirm password, their two error codes and a canUpdate flag.
 * A change to any of them, or a new view model, sets a bit in mDirtyFlags. executeBindings takes
 * and clears those bits under the lock and refreshes only the matching views: the two fields'
 * text, the two wrappers' errors and the reset button's enabled state. Text typed into either
 * password field is written back to the matching MutableLiveData by an inverse listener, and those
 * listeners are attached only during the first full pass.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions, mapped to bindings indices 6 to 11; there are no
        // included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.explanation_end, 8);
        sViewsWithIds.put(R.id.reset_password_explanation, 9);
        sViewsWithIds.put(R.id.new_password_label, 10);
        sViewsWithIds.put(R.id.confirm_new_password_label, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener confirmPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the confirm field's text changes and copies the text into
        // viewModel.confirmPassword. A null view model or null LiveData drops the text. Because
        // that LiveData is local field 1, the store sets bit 0x2 and the next pass writes it back
        // to the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.getValue()
            String viewModelConfirmPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordField);
            // viewModel
            org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.setValue(((java.lang.String) viewModelConfirmPasswordGetValue));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the new password field. The text goes into viewModel.newPassword,
        // which is local field 3, so the store sets bit 0x8 and the value is re-applied to
        // newPasswordField on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.getValue()
            String viewModelNewPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordField);
            // viewModel
            org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) viewModelNewPasswordGetValue));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    public FragmentResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 covers the root at 0, the bound views at 1 to 5 and the id-only views
        // at 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, matching onFieldChange ids 0 to 4. The array order is
        // 1 for the new password wrapper, 2 for the new password field, 3 for the confirm wrapper,
        // 4 for the confirm field and 5 for the reset button.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views, now that fields hold
        // them.
        this.confirmPasswordField.setTag(null);
        this.confirmPasswordWrapper.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.newPasswordField.setTag(null);
        this.newPasswordWrapper.setTag(null);
        this.resetPassword.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which installs the text watchers and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x40 alone. Every read mask (0x61, 0x62, 0x64, 0x68 and 0x70) contains
                // 0x40, so the first pass reads all five LiveData values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since this layout has no included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 selects the viewModel variable. Any other id is rejected with false.
        if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all five read masks but not in the watcher mask 0x40. A new view model
            // re-reads every LiveData without installing the watchers again.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the bindable viewModel property before scheduling a rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its handler: 0 is newPasswordError, 1 is confirmPassword, 2
        // is confirmPasswordError, 3 is newPassword and 4 is canUpdate. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanUpdate((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNewPasswordError, int fieldId) {
        // Only fieldId 0, a change of the value itself, marks a bit; each handler sets the bit
        // equal to 1 shifted by its slot number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelConfirmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanUpdate(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanUpdate, int fieldId) {
        // Marks bit 0x10 so that only the reset button's enabled state is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags atomically, so an update that lands mid-pass is kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNewPasswordError = null;
        java.lang.String viewModelConfirmPasswordGetValue = null;
        java.lang.Integer viewModelConfirmPasswordErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String androidContentContextGetStringNullableViewModelNewPasswordErrorGetValueAndroidContentContextGetStringNull = null;
        org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelNewPasswordGetValue = null;
        java.lang.String androidContentContextGetStringNullableViewModelConfirmPasswordErrorGetValueAndroidContentContextGetStringNu = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        boolean viewModelCanUpdateGetValue = false;
        java.lang.Boolean viewModelCanUpdateGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConfirmPasswordError = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanUpdate = null;
        java.lang.Integer viewModelNewPasswordErrorGetValue = null;

        // 0x7f covers every bit, so any pending change enters this block, and each inner mask then
        // decides which LiveData to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the error's own bit with 0x20 for a new view model and 0x40 for a full
            // pass.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newPasswordError
                        viewModelNewPasswordError = viewModel.getNewPasswordError();
                    }
                // Registering null when the view model or LiveData is missing drops the previous
                // observer for slot 0.
                updateLiveDataRegistration(0, viewModelNewPasswordError);


                if (viewModelNewPasswordError != null) {
                    // read viewModel.newPasswordError.getValue()
                    viewModelNewPasswordErrorGetValue = viewModelNewPasswordError.getValue();
                }


                // read ContextKt.getStringNullable(context, viewModel.newPasswordError.getValue())
                androidContentContextGetStringNullableViewModelNewPasswordErrorGetValueAndroidContentContextGetStringNull = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(FragmentResetPasswordBindingImpl.this.getRoot().getContext(), viewModelNewPasswordErrorGetValue);
            }
            // 0x62 refreshes confirmPassword when its own value, the view model or the full pass
            // changes.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                updateLiveDataRegistration(1, viewModelConfirmPassword);


                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.getValue()
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.confirmPasswordError
                        viewModelConfirmPasswordError = viewModel.getConfirmPasswordError();
                    }
                // Registers slot 2 before reading, so later error changes set bit 0x4.
                updateLiveDataRegistration(2, viewModelConfirmPasswordError);


                if (viewModelConfirmPasswordError != null) {
                    // read viewModel.confirmPasswordError.getValue()
                    viewModelConfirmPasswordErrorGetValue = viewModelConfirmPasswordError.getValue();
                }


                // read ContextKt.getStringNullable(context, viewModel.confirmPasswordError.getValue())
                androidContentContextGetStringNullableViewModelConfirmPasswordErrorGetValueAndroidContentContextGetStringNu = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(FragmentResetPasswordBindingImpl.this.getRoot().getContext(), viewModelConfirmPasswordErrorGetValue);
            }
            // 0x68 covers the new password value together with the view model and full-pass bits.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                updateLiveDataRegistration(3, viewModelNewPassword);


                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.getValue()
                    viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                }
            }
            // 0x70 covers canUpdate (0x10) together with the view model and full-pass bits.
            if ((dirtyFlags & 0x70L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.canUpdate
                        viewModelCanUpdate = viewModel.getCanUpdate();
                    }
                updateLiveDataRegistration(4, viewModelCanUpdate);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canUpdate.getValue())
                viewModelCanUpdateGetValueJavaLangObjectNull = viewModelCanUpdate != null ? viewModelCanUpdate.getValue() : null;
                // safeUnbox turns a null Boolean into false. With no view model, or with canUpdate
                // holding null, the button is disabled rather than failing on unboxing.
                viewModelCanUpdateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanUpdateGetValueJavaLangObjectNull);
            }
        }
        // Each view update is guarded by the same mask as its read, so a read value is never
        // applied without having been read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordField, viewModelConfirmPasswordGetValue);
        }
        // Only the full pass attaches the watchers, linking each field's text changes to its
        // inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Shows the converted confirm password error, computed from the Integer read under the
            // same mask.
            this.confirmPasswordWrapper.setError(androidContentContextGetStringNullableViewModelConfirmPasswordErrorGetValueAndroidContentContextGetStringNu);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordField, viewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Shows the new password error string produced by getStringNullable, using the root
            // view's context.
            this.newPasswordWrapper.setError(androidContentContextGetStringNullableViewModelNewPasswordErrorGetValueAndroidContentContextGetStringNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Applies the unboxed canUpdate value; false disables the reset button.
            this.resetPassword.setEnabled(viewModelCanUpdateGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.newPasswordError
        flag 1 (0x2L): viewModel.confirmPassword
        flag 2 (0x4L): viewModel.confirmPasswordError
        flag 3 (0x8L): viewModel.newPassword
        flag 4 (0x10L): viewModel.canUpdate
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
