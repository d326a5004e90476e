/*
 * Concrete binding for the library main layout that tracks pending work as a bit mask of dirty
 * flags and applies it in executeBindings. The account and view-model setters set their bits and
 * request a rebind. onFieldChange sets bits when the view model's LiveData or the included toolbar
 * reports a change. executeBindings takes and clears the mask under the lock, tints the
 * layout-type button from the button color LiveData, pushes account data to the toolbar binding,
 * and then runs the toolbar's own pending bindings. invalidateAll and hasPendingBindings cover
 * both this binding and the toolbar.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public class FragmentLibraryMainBindingImpl extends FragmentLibraryMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; slot 1, the inner ConstraintLayout, includes account_toolbar, whose
        // binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"account_toolbar"},
            new int[] {3},
            new int[] {org.readium.r2.testapp.R.layout.account_toolbar});
        // Maps view ids to slots 4 to 8; slots 0 to 3 are filled from binding tags and the include
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.statistics_recycler, 4);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.show_or_hide_statistics, 5);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.barrier_statistics, 6);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.book_count, 7);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentLibraryMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a nine-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLibraryMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two sources in onFieldChange: 0 is the toolbar binding
        // and 1 is the button color LiveData. The casts pull each view out of its slot.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (org.readium.r2.testapp.databinding.AccountToolbarBinding) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding marker tags on the root, the inner layout and the layout-type button.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.selectRecyclerLayoutType.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this one.
        setContainedBinding(this.toolbarPanel);
        setRootTag(root);
        // Marks everything dirty so the first pass performs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-invalidate flag, and both masks tested in executeBindings
                // (0x1a and 0x14) include it, so every binding runs.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own flags, separate from this mask, so it has to be invalidated as
        // well.
        toolbarPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; if no bit is set, the answer depends on the
            // toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 and 21 are the variable ids this layout accepts, matching the ids passed to
        // notifyPropertyChanged in the setters; any other id returns false.
        if (1 == variableId) {
            setAccountData((CurrentAccountViewModel) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.library.viewmodels.LibraryActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountData(@Nullable CurrentAccountViewModel AccountData) {
        this.mAccountData = AccountData;
        synchronized(this) {
            // Bit 0x4 is in mask 0x14 only, so new account data is pushed to the toolbar again,
            // but the button color is not read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.library.viewmodels.LibraryActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in mask 0x1a, so a new view model causes getButtonColorRes to be read
            // again and its LiveData to be registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        toolbarPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the only tracked sources; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarPanel((org.readium.r2.testapp.databinding.AccountToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelButtonColorRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarPanel(org.readium.r2.testapp.databinding.AccountToolbarBinding ToolbarPanel, int fieldId) {
        // Only fieldId 0 sets bit 0x1, and returning true asks for a rebind. Bit 0x1 matches
        // neither mask in executeBindings, so such a change leads only to the toolbar's own
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonColorRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelButtonColorRes, int fieldId) {
        // Bit 0x2 is in mask 0x1a, so a new LiveData value re-tints the layout-type button.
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
        // The mask is copied and reset under the lock, so a change that arrives during binding
        // sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentAccountViewModel accountData = mAccountData;
        org.readium.r2.testapp.library.viewmodels.LibraryActivityViewModel viewModel = mViewModel;
        java.lang.Integer viewModelButtonColorRes = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonColorResJavaLangObjectNull = null;

        // 0x1a covers bits 0x2, 0x8 and 0x10: the LiveData value, the view model, and a full
        // invalidate. For example, setViewModel sets 0x8, and 0x8 & 0x1a = 0x8, so this block
        // runs.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getButtonColorRes()
                    viewModelButtonColorResJavaLangObjectNull = viewModel.getButtonColorRes();
                }
                // Called even when the LiveData is null, so the observer in slot 1 moves to the
                // new source or is dropped instead of staying on an old one.
                updateLiveDataRegistration(1, viewModelButtonColorResJavaLangObjectNull);

                // If there is no view model, no LiveData or no value yet, the tint receives null.
                if (viewModelButtonColorResJavaLangObjectNull != null) {
                    // read viewModel.getButtonColorRes().getValue()
                    viewModelButtonColorRes = viewModelButtonColorResJavaLangObjectNull.getValue();
                }
        }
        // Uses the same mask as the read above, so the tint is applied exactly when the value was
        // read again.
        if ((dirtyFlags & 0x1aL) != 0) {
            org.readium.r2.testapp.utils.CustomBindingAdapters.setImageTint(this.selectRecyclerLayoutType, viewModelButtonColorRes);
        }
        // 0x14 covers bit 0x4 (account data) and bit 0x10 (full invalidate). For example,
        // setAccountData sets 0x4, and 0x4 & 0x14 = 0x4.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarPanel.setAccountData(accountData);
        }
        // Always runs, even when no bit here was set, so the toolbar's own changes are applied in
        // the same pass.
        executeBindingsOn(toolbarPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarPanel
        flag 1 (0x2L): viewModel.buttonColorRes
        flag 2 (0x4L): accountData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
