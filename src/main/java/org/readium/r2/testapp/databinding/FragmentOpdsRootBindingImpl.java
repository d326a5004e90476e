/*
 * Binds the OPDS root screen's views to three view models and keeps them in step. Setters and
 * LiveData observers record each change as a bit in mDirtyFlags, requestRebind schedules a pass,
 * and executeBindings reads and clears those bits to choose which views to refresh. Two included
 * layouts, the account toolbar and the new-version label, are held as child bindings.
 * Invalidation, pending checks, the lifecycle owner and binding execution are each passed on to
 * them. The flag mapping at the end of the class gives the meaning of every bit.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOpdsRootBindingImpl extends FragmentOpdsRootBinding {

    /**
     * Describes the two included layouts: both sit inside binding slot 1, the inner
     * ConstraintLayout, and their bindings are stored in slots 3 and 4 of the six-slot bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the array; the
     * recycler goes to slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"account_toolbar", "new_version_label"},
            new int[] {3, 4},
            new int[] { org.readium.r2.testapp.R.layout.account_toolbar,
                org.readium.r2.testapp.R.layout.new_version_label});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.parent_recycler, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentOpdsRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array. The private
        // constructor reads its slots as follows: 0 is the scroll root, 1 the inner container, 2
        // the progress indicator, 3 and 4 the included bindings, and 5 the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOpdsRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            , (org.readium.r2.testapp.databinding.AccountToolbarBinding) bindings[3]
            , (org.readium.r2.testapp.databinding.NewVersionLabelBinding) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressIndicator2.setTag(null);
        // Registers both included bindings as children of this binding.
        setContainedBinding(this.toolbarPanel);
        setContainedBinding(this.versionLabel);
        setRootTag(root);
        // Field initializers have run by now, so mDirtyFlags is all ones; invalidateAll replaces
        // that with the single full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 (flag 7) is part of every mask tested in executeBindings (0xa1, 0xc4 and
                // 0x90), so the next pass recomputes every expression whatever changed.
                mDirtyFlags = 0x80L;
        }
        toolbarPanel.invalidateAll();
        versionLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any dirty bit is set here or if either included binding has
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        if (versionLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1, 20 and 21 select the account, version-reminder and feed view models. Any other id
        // leaves state unchanged and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setAccountData((org.readium.r2.testapp.viewmodels.CurrentAccountViewModel) variable);
        }
        else if (20 == variableId) {
            setVersionUpdateVm((org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.opds.viewmodels.RootFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountData(@Nullable org.readium.r2.testapp.viewmodels.CurrentAccountViewModel AccountData) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify the property id, then schedule a rebind. Bit 0x10 is tested by mask 0x90, which
        // pushes the account into the toolbar.
        this.mAccountData = AccountData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVersionUpdateVm(@Nullable org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel VersionUpdateVm) {
        this.mVersionUpdateVm = VersionUpdateVm;
        synchronized(this) {
            // Bit 0x20 is in mask 0xa1, so a new reminder view model makes the next pass read its
            // visibility LiveData again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.opds.viewmodels.RootFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in mask 0xc4, so a new feed view model makes the next pass read its
            // loading LiveData again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included bindings observe their own LiveData under the
        // same lifecycle.
        toolbarPanel.setLifecycleOwner(lifecycleOwner);
        versionLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or tied to a child binding;
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVersionUpdateVmIsUpdateReminderVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarPanel((org.readium.r2.testapp.databinding.AccountToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVersionLabel((org.readium.r2.testapp.databinding.NewVersionLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVersionUpdateVmIsUpdateReminderVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VersionUpdateVmIsUpdateReminderVisible, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the binding dirty; any other field
        // id returns false and causes no rebind.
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
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVersionLabel(org.readium.r2.testapp.databinding.NewVersionLabelBinding VersionLabel, int fieldId) {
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
        // The flags are copied and reset under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int versionVmIsUpdateReminderVisibleBooleanViewGoneViewVisible = 0;
        org.readium.r2.testapp.viewmodels.CurrentAccountViewModel accountData = mAccountData;
        org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel versionUpdateVm = mVersionUpdateVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> versionUpdateVmIsUpdateReminderVisible = null;
        org.readium.r2.testapp.opds.viewmodels.RootFeedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean versionVmIsUpdateReminderVisibleGetValue = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingBoolean = false;
        boolean versionVmIsUpdateReminderVisibleBooleanTrue = false;

        // 0xa1 combines flag 0 (the reminder LiveData changed), flag 5 (the reminder view model
        // was replaced) and flag 7 (full refresh).
        if ((dirtyFlags & 0xa1L) != 0) {


                if (versionUpdateVm != null) {
                    // read versionUpdateVm.isUpdateReminderVisible
                    versionUpdateVmIsUpdateReminderVisible = versionUpdateVm.isUpdateReminderVisible();
                }
                // Re-registers the observer in slot 0 on the current LiveData. Passing null when
                // there is no view model drops the previous registration.
                updateLiveDataRegistration(0, versionUpdateVmIsUpdateReminderVisible);


                if (versionUpdateVmIsUpdateReminderVisible != null) {
                    // read versionUpdateVm.isUpdateReminderVisible.getValue()
                    versionVmIsUpdateReminderVisibleGetValue = versionUpdateVmIsUpdateReminderVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(versionUpdateVm.isUpdateReminderVisible.getValue())
                versionVmIsUpdateReminderVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(versionVmIsUpdateReminderVisibleGetValue);
            if((dirtyFlags & 0xa1L) != 0) {
                if(versionVmIsUpdateReminderVisibleBooleanTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(versionUpdateVm.isUpdateReminderVisible.getValue()) ? View.VISIBLE : View.GONE
                versionVmIsUpdateReminderVisibleBooleanViewGoneViewVisible = ((versionVmIsUpdateReminderVisibleBooleanTrue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xc4 combines flag 2 (the loading LiveData changed), flag 6 (the feed view model was
        // replaced) and flag 7. The loading LiveData is observed in slot 2 in the same way.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(2, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                viewModelIsLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null or missing loading value is unboxed to false before it reaches the adapter.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.progressIndicator2, viewModelIsLoadingBoolean);
        }
        // 0x90 is flag 4 (account data replaced) plus flag 7; a null account is passed to the
        // toolbar unchanged.
        if ((dirtyFlags & 0x90L) != 0) {

            this.toolbarPanel.setAccountData(accountData);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Example: with no reminder view model the Boolean stays null, safeUnbox yields false,
            // and the label's root becomes GONE; a true value gives VISIBLE.
            this.versionLabel.getRoot().setVisibility(versionVmIsUpdateReminderVisibleBooleanViewGoneViewVisible);
        }
        // The included bindings run after this one has handed them new values, so the account data
        // set above is drawn in the same pass.
        executeBindingsOn(toolbarPanel);
        executeBindingsOn(versionLabel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionUpdateVm.isUpdateReminderVisible
        flag 1 (0x2L): toolbarPanel
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): versionLabel
        flag 4 (0x10L): accountData
        flag 5 (0x20L): versionUpdateVm
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(versionUpdateVm.isUpdateReminderVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(versionUpdateVm.isUpdateReminderVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
