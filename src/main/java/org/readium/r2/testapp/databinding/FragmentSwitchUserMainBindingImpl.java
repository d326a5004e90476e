/*
 * Binds the switch-user screen layout, whose root is a pull-to-refresh container holding a
 * constraint layout with an included account toolbar, a list, a separator and three buttons. The
 * static tables tell the base binding where each view lands in an eight-slot array, and the
 * private constructor splits that array into typed fields. Setting account data raises a dirty bit
 * and requests a rebind. executeBindings later pushes that data into the included toolbar binding
 * and then runs the toolbar's own pending bindings. Invalidation, pending-binding checks and the
 * lifecycle owner are all forwarded to the toolbar, so the two bindings stay in step.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSwitchUserMainBindingImpl extends FragmentSwitchUserMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the mapBindings call below. Slot 1, the constraint layout, holds the
        // include, which is placed at slot 2 and bound as an account_toolbar layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"account_toolbar"}
            , new int[] {2}
            , new int[] {org.readium.r2.testapp.R.layout.account_toolbar});
        // Views are looked up by id into these slots: list 3, separator 4, add-profile button 5,
        // parent settings 6, retry 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.children_recycler, 3);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.line_separator, 4);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.add_profile_button, 5);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.parent_settings, 6);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.retry, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSwitchUserMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchUserMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The included toolbar binding is field 0,
        // and its changes are watched through onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (org.readium.r2.testapp.databinding.AccountToolbarBinding) bindings[2]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Tags on bound views are cleared once the views are captured.
        this.mboundView1.setTag(null);
        this.swipeRefreshContainer.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange and its
        // bindings run together with this one.
        setContainedBinding(this.toolbarPanel);
        setRootTag(root);
        // Forces a full first bind, replacing the all-ones starting value of mDirtyFlags with only
        // the 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything as stale, and executeBindings treats it as covering the
                // account-data push.
                mDirtyFlags = 0x8L;
        }
        toolbarPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 takes the account data and id 21 the view model. Any other id leaves state
        // untouched and returns false.
        if (1 == variableId) {
            setAccountData((org.readium.r2.testapp.viewmodels.CurrentAccountViewModel) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountData(@Nullable org.readium.r2.testapp.viewmodels.CurrentAccountViewModel AccountData) {
        this.mAccountData = AccountData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is raised and no rebind is requested, so nothing in
     * executeBindings reads it.
     */
    public void setViewModel(@Nullable org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes with the same lifecycle owner.
        toolbarPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarPanel((org.readium.r2.testapp.databinding.AccountToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarPanel(org.readium.r2.testapp.databinding.AccountToolbarBinding ToolbarPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 records a change reported by the toolbar binding. On its own it does
                    // not make executeBindings push account data, since 0x1 & 0xa is 0.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.readium.r2.testapp.viewmodels.CurrentAccountViewModel accountData = mAccountData;
        // 0xa covers 0x2 (account data set) and 0x8 (full invalidate). For example, after
        // invalidateAll, 0x8 & 0xa = 0x8, so the toolbar receives the current account data, which
        // may be null.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbarPanel.setAccountData(accountData);
        }
        // Runs whatever the flags are, so the toolbar applies anything it has pending right now.
        executeBindingsOn(toolbarPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
