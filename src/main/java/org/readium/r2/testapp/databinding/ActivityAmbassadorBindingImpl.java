/*
 * Implements the ambassador binding. It fills the text field from the view model's ambassadorCode,
 * shows the code error on the TextInputLayout, and drives the included button overlay's
 * main-button state, texts and skip-button visibility. Edits in the field flow back into
 * ambassadorCode through an inverse listener, so the code is two-way bound. Setters and four
 * observed slots (the overlay and three view-model LiveData) set bits in mDirtyFlags;
 * executeBindings snapshots them, updates only the affected views, then flushes the overlay's own
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the overlay.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.utils.extensions.ContextKt;

public class ActivityAmbassadorBindingImpl extends ActivityAmbassadorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root layout (index 0) includes button_overlay, whose binding lands at index 3 of the
        // mapped array. Views found by id fill indices 4 to 7, making 8 entries in all.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"button_overlay"},
            new int[] {3},
            new int[] {R.layout.button_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.material_toolbar, 5);
        sViewsWithIds.put(R.id.ambassador_code_explanation, 6);
        sViewsWithIds.put(R.id.ambassador_code_hint, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener ambassadorCodeFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the field's text changes. It reads the current text and writes it into
        // viewmodel.ambassadorCode, doing nothing when the view model or its LiveData is null. The
        // resulting LiveData update sets 0x8 and rebinds the field; TextViewBindingAdapter.setText
        // skips text equal to what is already shown, which keeps this round trip from looping.
        @Override
        public void onChange() {
            // Inverse of viewmodel.ambassadorCode.getValue()
            //         is viewmodel.ambassadorCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ambassadorCodeField);
            // viewmodel
            org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.ambassadorCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAmbassadorCode = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelAmbassadorCode = viewmodel.getAmbassadorCode();
                if (viewmodelAmbassadorCode != null) {
                    viewmodelAmbassadorCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 overlay, 0x2 canSend, 0x4 codeError, 0x8 ambassadorCode, 0x10 confirm text, 0x20
     * skip visibility, 0x40 viewmodel, 0x80 full rebind. It starts as all ones until invalidateAll
     * sets it to 0x80.
     */
    private long mDirtyFlags = -1L;
    public ActivityAmbassadorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAmbassadorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: 0 the overlay binding, 1 canSend, 2 codeError, 3 ambassadorCode,
        // matching onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (org.readium.r2.testapp.databinding.ButtonOverlayBinding) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        this.ambassadorCodeField.setTag(null);
        // Registers the overlay as a child binding so its changes reach this binding through slot
        // 0.
        setContainedBinding(this.buttonPanel);
        this.editWrapper.setTag(null);
        // The root ConstraintLayout has no public field, so it is kept here to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The overlay is invalidated too, so a full rebind also refreshes everything inside it.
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
        // Pending work in the overlay counts as pending here, since executeBindings flushes it.
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps ids 2, 14 and 22 to the three setters and returns false for any other id.
        boolean variableSet = true;
        if (2 == variableId) {
            setConfirmButtonText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setIsSkipVisible((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setViewmodel((org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfirmButtonText(@Nullable java.lang.String ConfirmButtonText) {
        this.mConfirmButtonText = ConfirmButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsSkipVisible(@Nullable Boolean IsSkipVisible) {
        this.mIsSkipVisible = IsSkipVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // A new view model marks 0x40, which forces all three LiveData reads and
            // re-registrations on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to the overlay lets its own LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonPanel((org.readium.r2.testapp.databinding.ButtonOverlayBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelCanSend((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelCodeError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelAmbassadorCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonPanel(org.readium.r2.testapp.databinding.ButtonOverlayBinding ButtonPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCanSend(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelCanSend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCodeError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelCodeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAmbassadorCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAmbassadorCode, int fieldId) {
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
        long dirtyFlags = 0;
        // Pending bits are taken and cleared under the lock, so a change arriving mid-pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String confirmButtonText = mConfirmButtonText;
        java.lang.Boolean isSkipVisible = mIsSkipVisible;
        org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel viewmodel = mViewmodel;
        java.lang.String buttonPanelExtraButtonTextButtonPanelGetRootResourcesGetStringR_string_skip_this_step = null;
        java.lang.Integer codeErrorValue = null;
        java.lang.Boolean viewmodelCanSendValue = null;
        java.lang.String viewmodelCodeErrorJavaLangObjectNullGetRootContextViewmodelCodeErrorValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelCanSend = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodel_ambassadorCode = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelCodeError = null;
        java.lang.String viewmodelAmbassadorCode = null;

        // 0xce covers the three LiveData bits plus a new view model and full rebind. Each inner
        // check combines 0xc0 with one LiveData bit, so an update to one LiveData re-reads only
        // that one.
        long flag_2 = dirtyFlags & 0xceL;
        if (flag_2 != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewmodel != null) {
                    viewmodelCanSend = viewmodel.getCanSend();
                }
                // Rebinds slot 1 to the current canSend LiveData, or clears it when the view model
                // or LiveData is null; the main button's enabled value then stays null.
                updateLiveDataRegistration(1, viewmodelCanSend);
                if (viewmodelCanSend != null) {
                    viewmodelCanSendValue = viewmodelCanSend.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewmodel != null) {
                    viewmodelCodeError = viewmodel.getCodeError();
                }
                updateLiveDataRegistration(2, viewmodelCodeError);
                if (viewmodelCodeError != null) {
                    codeErrorValue = viewmodelCodeError.getValue();
                }
                // The error is an Integer, turned into text through getStringNullable with the
                // root context; the result goes straight to setError.
                viewmodelCodeErrorJavaLangObjectNullGetRootContextViewmodelCodeErrorValue = ContextKt.getStringNullable(getRoot().getContext(), codeErrorValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewmodel != null) {
                    viewmodel_ambassadorCode = viewmodel.getAmbassadorCode();
                }
                updateLiveDataRegistration(3, viewmodel_ambassadorCode);
                if (viewmodel_ambassadorCode != null) {
                    viewmodelAmbassadorCode = viewmodel_ambassadorCode.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.buttonPanel.setIsMainButtonEnabled(viewmodelCanSendValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambassadorCodeField, viewmodelAmbassadorCode);
        }
        // 0x80 is set only by invalidateAll, so the skip text and the text watcher are installed
        // on full rebinds, not on every change. The watcher feeds edits to the inverse listener.
        if ((dirtyFlags & 0x80L) != 0) {

            buttonPanelExtraButtonTextButtonPanelGetRootResourcesGetStringR_string_skip_this_step = getRoot().getResources().getString(R.string.skip_this_step);
            this.buttonPanel.setExtraButtonText(buttonPanelExtraButtonTextButtonPanelGetRootResourcesGetStringR_string_skip_this_step);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ambassadorCodeField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ambassadorCodeFieldandroidTextAttrChanged);
        }
        // Skip visibility (0x20) is passed to the overlay as a Boolean, null included.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.buttonPanel.setIsExtraButtonVisible(isSkipVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.editWrapper.setError(viewmodelCodeErrorJavaLangObjectNullGetRootContextViewmodelCodeErrorValue);
        }
        // Confirm text (0x10) sets the overlay's main button text.
        if ((dirtyFlags & 0x90L) != 0) {

            this.buttonPanel.setMainButtonText(confirmButtonText);
        }
        // Runs the overlay's pending bindings after its variables were set above, so the overlay
        // reflects them in the same pass.
        executeBindingsOn(buttonPanel);
    }

}
