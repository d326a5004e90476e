/*
 * Keeps a button overlay's layout in step with four nullable values: the main button's text,
 * whether the main button is enabled, whether the extra button shows, and the extra button's text.
 * Each setter stores its value and sets one bit in mDirtyFlags under the object's lock. It then
 * reports the variable id through notifyPropertyChanged and asks for a rebind. executeBindings
 * later snapshots and clears those bits and touches only the views whose bits are set. setVariable
 * routes the same ids by number to the setters, and invalidateAll marks everything for a full
 * pass, which the constructor starts once.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonOverlayBindingImpl extends ButtonOverlayBinding  {

    /**
     * Both tables are null, so mapBindings finds views only through its indexes and no included
     * layouts are involved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * One bit per pending change: 0x1 main text, 0x2 enabled, 0x4 extra visibility, 0x8 extra
     * text, 0x10 everything. It starts with all bits set until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ButtonOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root LinearLayout, 1 the main button
        // and 2 the extra button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        // Clearing the tags removes the markers used to locate these views once they are held in
        // fields.
        this.extraButton.setTag(null);
        this.mainButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every branch mask in
                // executeBindings includes 0x10, so all views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        if (17 == variableId) {
            setMainButtonText((String) variable);
        }
        else if (12 == variableId) {
            setIsMainButtonEnabled((Boolean) variable);
        }
        else if (10 == variableId) {
            setIsExtraButtonVisible((Boolean) variable);
        }
        else if (3 == variableId) {
            setExtraButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainButtonText(@Nullable String MainButtonText) {
        this.mMainButtonText = MainButtonText;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the main button's text, plus whatever else is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsMainButtonEnabled(@Nullable Boolean IsMainButtonEnabled) {
        this.mIsMainButtonEnabled = IsMainButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsExtraButtonVisible(@Nullable Boolean IsExtraButtonVisible) {
        this.mIsExtraButtonVisible = IsExtraButtonVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setExtraButtonText(@Nullable String ExtraButtonText) {
        this.mExtraButtonText = ExtraButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass marks its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainButtonText
        java.lang.String mainButtonText = mMainButtonText;
        // isMainButtonEnabled
        java.lang.Boolean isMainButtonEnabled = mIsMainButtonEnabled;
        // isExtraButtonVisible
        java.lang.Boolean isExtraButtonVisible = mIsExtraButtonVisible;
        // extraButtonText
        java.lang.String extraButtonText = mExtraButtonText;
        // isExtraButtonVisible
        boolean isExtraButtonVisible1 = false;
        // isExtraButtonVisible ? View.VISIBLE : View.GONE
        int isExtraButtonVisibleViewVISIBLEViewGONE = 0;
        // isMainButtonEnabled
        boolean isMainButtonEnabled1 = false;

        // A null Boolean keeps the default false, so an unset enabled flag disables the main
        // button.
        if ((dirtyFlags & 0x12L) != 0) {
                if (isMainButtonEnabled != null) {
                    // read isMainButtonEnabled
                    isMainButtonEnabled1 = isMainButtonEnabled;
                }
        }
            // A null visibility flag likewise counts as false: true gives View.VISIBLE, while null
            // or false gives View.GONE.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (isExtraButtonVisible != null) {
                        // read isExtraButtonVisible
                        isExtraButtonVisible1 = isExtraButtonVisible;
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(isExtraButtonVisible1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read isExtraButtonVisible ? View.VISIBLE : View.GONE
                    isExtraButtonVisibleViewVISIBLEViewGONE = ((isExtraButtonVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Each mask pairs one variable's bit with 0x10. For example, after setExtraButtonText
        // alone the flags are 0x8, so 0x8 & 0x18 is nonzero and only this text update runs.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraButton, extraButtonText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.extraButton.setVisibility(isExtraButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mainButton.setEnabled(isMainButtonEnabled1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainButton, mainButtonText);
        }
        // Window-inset padding is applied to the root only on a full refresh, never on a single
        // variable change.
        if ((dirtyFlags & 0x10L) != 0) {

            org.readium.r2.testapp.utils.CustomBindingAdapters.applySystemWindowsPadding(this.mboundView0, false, false, false, true);
        }
    }
}
