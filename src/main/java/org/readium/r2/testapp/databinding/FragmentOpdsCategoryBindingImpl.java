/*
 * Binds the OPDS category screen: the progress indicator follows the CategoryFeedViewModel's
 * isLoading LiveData, and the CurrentAccountViewModel is passed down to the included account
 * toolbar binding. Setters and the LiveData callback set bits in a shared dirty mask and request a
 * rebind. executeBindings takes the mask, updates the affected views and then runs the toolbar's
 * own pending bindings. Full invalidation, pending checks and the lifecycle owner are each
 * forwarded to the toolbar, so both bindings stay in step.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOpdsCategoryBindingImpl extends FragmentOpdsCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The account_toolbar layout is included inside the view in slot 1, and its binding goes
        // into slot 3 of the 5-slot bindings array; the recycler has no expression and is found by
        // id into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"account_toolbar"},
            new int[] {3},
            new int[] {org.readium.r2.testapp.R.layout.account_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.publication_recycler, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentOpdsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOpdsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for the isLoading LiveData and id 1 for the toolbar binding.
        super(bindingComponent, root, 2
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (org.readium.r2.testapp.databinding.AccountToolbarBinding) bindings[3]
            );
        this.linearProgressIndicator.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbarPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x10, which is part of both update masks, and also
                // invalidates the toolbar so its views refresh on the next pass as well.
                mDirtyFlags = 0x10L;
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to accountData and id 21 to viewModel; any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            setAccountData((org.readium.r2.testapp.viewmodels.CurrentAccountViewModel) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.opds.viewmodels.CategoryFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountData(@Nullable org.readium.r2.testapp.viewmodels.CurrentAccountViewModel AccountData) {
        this.mAccountData = AccountData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.opds.viewmodels.CategoryFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.toolbarPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarPanel((org.readium.r2.testapp.databinding.AccountToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarPanel(org.readium.r2.testapp.databinding.AccountToolbarBinding ToolbarPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model getters
        org.readium.r2.testapp.viewmodels.CurrentAccountViewModel accountData = mAccountData;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        org.readium.r2.testapp.opds.viewmodels.CategoryFeedViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingGetValue = false;

        // 0x1d covers bits 0, 2, 3 and 4. For example, a loading change sets 0x1: 0x19 matches and
        // 0x14 does not, so only the indicator is updated. setAccountData sets 0x4, so only the
        // toolbar receives the new account data.
        if ((dirtyFlags & 0x1dL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        // Moves observer slot 0 to the current isLoading LiveData; with no
                        // viewModel it observes nothing and the value stays false.
                        updateLiveDataRegistration(0, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.linearProgressIndicator, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbarPanel.setAccountData(accountData);
        }
        // Runs the toolbar's pending bindings right after it received accountData, so both layouts
        // reflect the same pass.
        executeBindingsOn(toolbarPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): toolbarPanel
        flag 2 (0x4L): accountData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
