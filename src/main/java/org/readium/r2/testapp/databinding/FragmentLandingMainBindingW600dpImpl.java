/*
 * Binds the wide-screen variant of fragment_landing_main into a sixteen-slot array and passes
 * fifteen views to the base class: guidelines, images, a background view and the logIn and sign-up
 * buttons. logIn has no entry in the id table; mapBindings finds it at slot 1 by its binding tag,
 * which the constructor then clears as it does the root's. When bit 0x1 is set, executeBindings
 * calls CustomBindingAdapters.applySystemWindowsMargin on logIn with only the last flag true.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

/**
 * Binding for layout-w600dp/fragment_landing_main, which has all the guidelines of the base
 * class. Like FragmentLandingMainBindingImpl, its only binding is the bottom inset on logIn.
 */
public class FragmentLandingMainBindingW600dpImpl extends FragmentLandingMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the root and logIn.
        sViewsWithIds.put(R.id.guideline4, 2);
        sViewsWithIds.put(R.id.guideline6, 3);
        sViewsWithIds.put(R.id.logo_top_border, 4);
        sViewsWithIds.put(R.id.logo_start, 5);
        sViewsWithIds.put(R.id.logo_end, 6);
        sViewsWithIds.put(R.id.feature_image_start, 7);
        sViewsWithIds.put(R.id.feature_image_end, 8);
        sViewsWithIds.put(R.id.feature_image_end_border, 9);
        sViewsWithIds.put(R.id.guideline_border_start, 10);
        sViewsWithIds.put(R.id.nabu_logo, 11);
        sViewsWithIds.put(R.id.landing_image, 12);
        sViewsWithIds.put(R.id.image_center, 13);
        sViewsWithIds.put(R.id.button_background, 14);
        sViewsWithIds.put(R.id.sign_up, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLandingMainBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, logIn at 1, and ids 2 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLandingMainBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen views in the base class's parameter order: bindings[14] (button_background)
        // comes first, bindings[15] (sign_up) last, and logIn, bindings[1], is tenth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            );
        // logIn's tag is cleared after the base class has stored the reference to it.
        this.logIn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call narrows the initial -1 to the single bit that
                // executeBindings tests.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so the inset is applied once.
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes logIn and four flags, with only the last true; what each flag selects is
            // decided inside CustomBindingAdapters. For example, the first pass after construction
            // reads 0x1 and makes this call, while a later pass that finds the flags at 0 skips
            // it.
            org.readium.r2.testapp.utils.CustomBindingAdapters.applySystemWindowsMargin(this.logIn, false, false, false, true);
        }
    }
}
