/*
 * Concrete binding for the landing layout that has no variables and observes no data. Its one
 * piece of binding work is a single call to CustomBindingAdapters.applySystemWindowsMargin on the
 * log-in button. That call runs on the first pass and again after each invalidateAll. Dirty state
 * is one bit in mDirtyFlags, set by invalidateAll and cleared by executeBindings under
 * synchronized(this).
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLandingMainBindingImpl extends FragmentLandingMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 8 are found by id. Slot 0 is the root and slot 1 the log-in button, the only
     * views located through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(org.readium.r2.testapp.R.id.button_background, 2);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.nabu_logo, 3);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.guideline4, 4);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.guideline6, 5);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.landing_image, 6);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.image_center, 7);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.sign_up, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 9-slot array, indices 0 to 8, which matches the highest slot in
     * sViewsWithIds.
     */
    public FragmentLandingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLandingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields matches the empty switch in onFieldChange. Null is passed for the
        // seven guideline views that appear neither in sViewsWithIds nor among the tagged views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , null
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        // The tag on the log-in button was needed only for mapBindings and is cleared once the
        // view is captured.
        this.logIn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It is mapped to no variable and serves only to trigger
                // the margin call.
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

    /**
     * Returns true for every id without storing anything, since this binding declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    /**
     * No LiveData is ever registered, so no slot can change and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock so that an invalidateAll arriving mid-pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Only the fourth flag is true; the meaning of each flag is defined in
            // CustomBindingAdapters.
            org.readium.r2.testapp.utils.CustomBindingAdapters.applySystemWindowsMargin(this.logIn, false, false, false, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
