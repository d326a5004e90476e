/*
 * Concrete binding for the edit-password screen: it two-way binds both password fields to the view
 * model's currentPassword and newPassword LiveData, shows each field's error from an Integer
 * LiveData turned into text, and enables the update button from canUpdate. State lives in the
 * mDirtyFlags bitmask: bits 0 to 4 mark the five observed LiveData, bit 5 a new view model, and
 * bit 6 a full refresh that also attaches the text watchers. setViewModel and onFieldChange only
 * set bits and ask for a rebind. executeBindings then takes and clears the bits under the lock,
 * re-reads and re-registers only the affected LiveData, and updates only the matching views.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel;

public class FragmentAccountEditPasswordBindingImpl extends FragmentAccountEditPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 11 of the bindings array, covering the views that have no bound
     * expression; slot 0 is the root and slots 1 to 5 are the views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.explanation_end, 8);
        sViewsWithIds.put(R.id.edit_password_explanation, 9);
        sViewsWithIds.put(R.id.current_password_label, 10);
        sViewsWithIds.put(R.id.new_password_label, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener currentPasswordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the field's text back into viewModel.currentPassword
            String text = TextViewBindingAdapter.getTextString(currentPasswordField);
            EditPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> currentPassword = viewModel.getCurrentPassword();
                if (currentPassword != null) {
                    currentPassword.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip for passwordField into newPassword, which in turn sets flag 0x4.
     */
    private InverseBindingListener passwordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the field's text back into viewModel.newPassword
            String text = TextViewBindingAdapter.getTextString(passwordField);
            EditPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> newPassword = viewModel.getNewPassword();
                if (newPassword != null) {
                    newPassword.setValue(text);
                }
            }
        }
    };

    public FragmentAccountEditPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, five tagged views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAccountEditPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the LiveData slots 0 to 4 that onFieldChange dispatches on and that
        // executeBindings registers.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clears the layout tags that mapBindings used to locate these views, so the views keep no
        // leftover tag values.
        this.currentPasswordField.setTag(null);
        this.currentPasswordWrapper.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordField.setTag(null);
        this.passwordWrapper.setTag(null);
        this.updatePassword.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every view and attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is in every block's mask (0x61, 0x62, 0x64, 0x68,
                // 0x70), so this one bit reruns every read and view update plus the watcher setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from setViewModel, a LiveData change or invalidateAll means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id this class treats as the viewModel variable, the same id passed to
        // notifyPropertyChanged. Any other id is reported as not set.
        if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the flag is set, so the pass that follows reads the new model.
     */
    public void setViewModel(@Nullable org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all five LiveData masks, so a new model re-reads and re-registers
            // every LiveData. The watcher bit 0x40 is not set, so the watchers are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that updateLiveDataRegistration used in executeBindings. For
     * example, a change in slot 3 (canUpdate) sets 0x8, and only the button's enabled state is
     * refreshed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCanUpdate((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed object itself changed. Returning true reports the change as
     * relevant so a rebind follows, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelNewPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNewPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, currentPassword: sets 0x2, which refreshes currentPasswordField's text.
     */
    private boolean onChangeViewModelCurrentPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, newPassword: sets 0x4, which refreshes passwordField's text.
     */
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, canUpdate: sets 0x8, which refreshes the button's enabled state.
     */
    private boolean onChangeViewModelCanUpdate(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, currentPasswordError: sets 0x10, which refreshes currentPasswordWrapper's error.
     */
    private boolean onChangeViewModelCurrentPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentPasswordError, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change that arrives mid-pass sets fresh
        // bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData is null:
        // null text and errors and a disabled button.
        java.lang.String viewModelNewPasswordErrorGetValueContextGetStringNu = null;
        org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentPassword = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNewPasswordError = null;
        java.lang.String viewModelCurrentPasswordErrorGetValueContextGetStringN = null;
        java.lang.String viewModelNewPassword = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanUpdate = null;
        boolean viewModelCanUpdateGetValueSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword1 = null;
        java.lang.Integer viewModelNewPasswordErrorGetValue = null;
        java.lang.Integer viewModelCurrentPasswordErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPassword1 = null;

        // 0x7f covers all seven flags.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 (newPasswordError), bit 5 (view model) and bit 6 (full refresh); any
            // of them re-reads this LiveData.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newPasswordError
                        viewModelNewPasswordError = viewModel.getNewPasswordError();
                    }
                    // Swaps what slot 0 observes for the LiveData just read, so updates from an
                    // old view model stop driving the view.
                    updateLiveDataRegistration(0, viewModelNewPasswordError);


                    if (viewModelNewPasswordError != null) {
                        // read viewModel.newPasswordError.getValue()
                        viewModelNewPasswordErrorGetValue = viewModelNewPasswordError.getValue();
                    }

                    // read ContextKt.getStringNullable(viewModel.newPasswordError.getValue())
                    viewModelNewPasswordErrorGetValueContextGetStringNu = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewModelNewPasswordErrorGetValue);
            }
            // 0x62 is bit 1 (currentPassword) plus bits 5 and 6.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currentPassword
                        viewModelCurrentPassword1 = viewModel.getCurrentPassword();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentPassword1);


                    if (viewModelCurrentPassword1 != null) {
                        // read viewModel.currentPassword.getValue()
                        viewModelCurrentPassword = viewModelCurrentPassword1.getValue();
                    }
            }
            // 0x64 is bit 2 (newPassword) plus bits 5 and 6.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword1 = viewModel.getNewPassword();
                    }
                    updateLiveDataRegistration(2, viewModelNewPassword1);


                    if (viewModelNewPassword1 != null) {
                        // read viewModel.newPassword.getValue()
                        viewModelNewPassword = viewModelNewPassword1.getValue();
                    }
            }
            // 0x68 is bit 3 (canUpdate) plus bits 5 and 6.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.canUpdate
                        viewModelCanUpdate = viewModel.getCanUpdate();
                    }
                    updateLiveDataRegistration(3, viewModelCanUpdate);


                    if (viewModelCanUpdate != null) {
                        // read viewModel.canUpdate.getValue()
                        viewModelCanUpdateGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanUpdate.getValue());
                    }
            }
            // 0x70 is bit 4 (currentPasswordError) plus bits 5 and 6.
            if ((dirtyFlags & 0x70L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.currentPasswordError
                        viewModelCurrentPasswordError = viewModel.getCurrentPasswordError();
                    }
                    updateLiveDataRegistration(4, viewModelCurrentPasswordError);


                    if (viewModelCurrentPasswordError != null) {
                        // read viewModel.currentPasswordError.getValue()
                        viewModelCurrentPasswordErrorGetValue = viewModelCurrentPasswordError.getValue();
                    }

                    // read ContextKt.getStringNullable(viewModel.currentPasswordError.getValue())
                    viewModelCurrentPasswordErrorGetValueContextGetStringN = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewModelCurrentPasswordErrorGetValue);
            }
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // never set from a default that was not recomputed in this pass.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPasswordField, viewModelCurrentPassword);
        }
        // Only on a full refresh; each field gets a watcher whose only callback is the inverse
        // listener that writes the text back to the view model.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, currentPasswordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Uses the string built in the 0x70 block from currentPasswordError.
            this.currentPasswordWrapper.setError(viewModelCurrentPasswordErrorGetValueContextGetStringN);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, viewModelNewPassword);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Uses the string built in the 0x61 block from newPasswordError.
            this.passwordWrapper.setError(viewModelNewPasswordErrorGetValueContextGetStringNu);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.updatePassword.setEnabled(viewModelCanUpdateGetValueSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newPasswordError
        flag 1 (0x2L): viewModel.currentPassword
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel.canUpdate
        flag 4 (0x10L): viewModel.currentPasswordError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
