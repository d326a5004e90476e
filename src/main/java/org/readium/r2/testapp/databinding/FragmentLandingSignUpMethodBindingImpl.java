/*
 * Concrete binding for the sign-up method layout, whose five views are found only by id.
 * mapBindings fills a six-slot array in which slot 0 holds the root ConstraintLayout. The private
 * constructor passes slots 1 to 5 to the base class in alphabetical field order, clears the root's
 * tag and calls invalidateAll. invalidateAll marks one dirty bit and requests a rebind.
 * executeBindings only clears that bit, so the one visible effect of a pass is that
 * hasPendingBindings becomes false.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

/**
 * Binds fragment_landing_sign_up_method: every view is found by id, with no expressions.
 */
public class FragmentLandingSignUpMethodBindingImpl extends FragmentLandingSignUpMethodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot: toolbar 1, signUp 2, google 3, facebook 4, twitter 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 1);
        sViewsWithIds.put(R.id.sign_up, 2);
        sViewsWithIds.put(R.id.google_sign_up, 3);
        sViewsWithIds.put(R.id.facebook_sign_up, 4);
        sViewsWithIds.put(R.id.twitter_sign_up, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1L marks every bit dirty from the start, so the binding reports pending work immediately.
     */
    private long mDirtyFlags = -1L;

    public FragmentLandingSignUpMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLandingSignUpMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are alphabetical by field name, so the slots arrive as 4, 3, 1, 2, 5
        // for facebook, google, toolbar, signUp and twitter.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag to clear, because every child was found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass after the root field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit replaces the initial -1L, and the lock pairs with the
                // copy-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still owed, from construction or from a later
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing reported here causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole effect of a pass: after it, hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // Nothing is bound to an expression here.
    }
}
