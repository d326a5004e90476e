/*
 * Binds the search screen's views to two variables: an account view model that is passed on to an
 * included toolbar binding, and a search view model whose isLoading LiveData decides which views
 * show. Setters and field-change callbacks set bits in mDirtyFlags under the object's lock, then
 * request a rebind. executeBindings takes and clears those bits in one locked step and updates
 * only the views whose bits are set. The included toolbar binding is invalidated, given the
 * lifecycle owner and executed together with this one. The constructor must map every view before
 * invalidateAll schedules the first full pass.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSearchRootBindingImpl extends FragmentSearchRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps 12 view slots. setIncludes says that the view in slot 1 holds the
        // included account_toolbar layout, whose binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"account_toolbar"}
            , new int[] {7}
            , new int[] {org.readium.r2.testapp.R.layout.account_toolbar});
        // Views that have ids but no expressions get fixed slots 8 to 11, so the private
        // constructor can cast them from the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.background, 8);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.focus_consumer, 9);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.search, 10);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.search_box_barrier, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSearchRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-entry array indexed by slot. The
        // private constructor then casts each slot to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSearchRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields. Slot 0 is the toolbar binding and slot 1
        // is the isLoading LiveData, which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (org.readium.r2.testapp.databinding.AccountToolbarBinding) bindings[7]
            );
        // The layout tags that were used to find these views are cleared once each view is held in
        // a field.
        this.browseByLanguageLabel.setTag(null);
        this.browseByLevelLabel.setTag(null);
        this.browseLanguageRecycler.setTag(null);
        this.browseLevelRecycler.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressIndicator2.setTag(null);
        // Registers the included toolbar as local field 0, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.toolbarPanel);
        setRootTag(root);
        // Runs last, after every field is assigned, because the first binding pass reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 has no variable of its own, but both masks tested in executeBindings
                // contain it (0x1a and 0x14). Setting only this bit therefore makes every branch
                // run.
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
        // Pending work in the included toolbar counts as pending work here too.
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 21 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setAccountData((org.readium.r2.testapp.viewmodels.CurrentAccountViewModel) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.search.books.viewmodels.RootSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls only in mask 0x14, so a new account model reruns just the hand-off to the
     * toolbar. A null model is stored and passed on as null.
     */
    public void setAccountData(@Nullable org.readium.r2.testapp.viewmodels.CurrentAccountViewModel AccountData) {
        this.mAccountData = AccountData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in mask 0x1a, so a new view model re-reads isLoading and redoes every
     * visibility. With null, isLoading stays null, unboxes to false, and the content views are
     * shown.
     */
    public void setViewModel(@Nullable org.readium.r2.testapp.search.books.viewmodels.RootSearchViewModel ViewModel) {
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
        // The toolbar gets the same owner, so any LiveData it observes follows the same lifecycle.
        toolbarPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot returns true when it marks a bit, which the library treats as a request to
        // rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarPanel((org.readium.r2.testapp.databinding.AccountToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarPanel(org.readium.r2.testapp.databinding.AccountToolbarBinding ToolbarPanel, int fieldId) {
        // Only fieldId 0, meaning the object as a whole, marks the toolbar dirty. Other field ids
        // return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // A LiveData reports its value changes as fieldId 0. Bit 0x2 lies inside mask 0x1a, so
        // every visibility is recomputed.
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
        // Copying and clearing the flags in one locked block means a change that arrives during
        // this pass sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        org.readium.r2.testapp.viewmodels.CurrentAccountViewModel accountData = mAccountData;
        org.readium.r2.testapp.search.books.viewmodels.RootSearchViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1 = false;

        // Mask 0x1a covers the view model itself (0x8), its isLoading value (0x2) and full
        // invalidation (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Re-registers slot 1 on every pass, so replacing the view model moves the
                // observer to the new LiveData. A null LiveData leaves slot 1 observing nothing.
                updateLiveDataRegistration(1, viewModelIsLoading);


                // read ViewModel.isLoading
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            // Records on the local copy of the flags whether isLoading was true (0x40) or false
            // (0x20).
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !ViewModel.isLoading
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
            // read ViewModel.isLoading ? View.INVISIBLE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: with isLoading true, the language label becomes INVISIBLE and keeps its space,
        // the level label and both recyclers are given false, and the progress indicator is given
        // true. With false, each of these is reversed and the label becomes VISIBLE.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.browseByLanguageLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewINVISIBLEViewVISIBLE);
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.browseByLevelLabel, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.browseLanguageRecycler, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.browseLevelRecycler, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.progressIndicator2, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
        // Mask 0x14 covers account data (0x4) and full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarPanel.setAccountData(accountData);
        }
        // Runs the toolbar's own pending bindings in this same pass, after its variable has been
        // set above.
        executeBindingsOn(toolbarPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbarPanel
        0x2L: viewModel.isLoading
        0x4L: accountData
        0x8L: viewModel
        0x10L: null
        0x20L: viewModel.isLoading is false
        0x40L: viewModel.isLoading is true
    flag mapping end*/
}
