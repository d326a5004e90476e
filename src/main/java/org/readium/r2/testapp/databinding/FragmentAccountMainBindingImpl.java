/*
 * Concrete binding for fragment_account_main that places the layout's views into a 32-slot
 * bindings array, hands them to the abstract parent and keeps one expression live: the ambassador
 * icon and label are hidden when viewModel.isUserReferred() holds true and shown otherwise.
 * Changes are recorded as bits in mDirtyFlags; setViewModel, invalidateAll and the LiveData change
 * callback set bits and request a rebind, and executeBindings later reads and clears them under
 * the object lock before touching the views. The LiveData is registered as local field 0, so
 * swapping the view model moves observation to the new model's LiveData.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public class FragmentAccountMainBindingImpl extends FragmentAccountMainBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0, 1 and 2 are not listed
        // here and are the root and the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 3);
        sViewsWithIds.put(R.id.account_settings, 4);
        sViewsWithIds.put(R.id.account_settings_container, 5);
        sViewsWithIds.put(R.id.password_text_label, 6);
        sViewsWithIds.put(R.id.password_edit_label, 7);
        sViewsWithIds.put(R.id.password_edit_icon, 8);
        sViewsWithIds.put(R.id.password_clickable_area, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.guidelineButton1, 11);
        sViewsWithIds.put(R.id.personal_info_text_label, 12);
        sViewsWithIds.put(R.id.personal_info_edit_label, 13);
        sViewsWithIds.put(R.id.personal_info_edit_icon, 14);
        sViewsWithIds.put(R.id.personal_info_clickable_area, 15);
        sViewsWithIds.put(R.id.guidelineButton2, 16);
        sViewsWithIds.put(R.id.ambassador_referral, 17);
        sViewsWithIds.put(R.id.guidelineButton3, 18);
        sViewsWithIds.put(R.id.log_out_edit_icon, 19);
        sViewsWithIds.put(R.id.logout, 20);
        sViewsWithIds.put(R.id.profiles, 21);
        sViewsWithIds.put(R.id.profiles_container, 22);
        sViewsWithIds.put(R.id.child_profile_recycler, 23);
        sViewsWithIds.put(R.id.application_settings, 24);
        sViewsWithIds.put(R.id.application_version, 25);
        sViewsWithIds.put(R.id.application_settings_container, 26);
        sViewsWithIds.put(R.id.report_problem_edit_icon, 27);
        sViewsWithIds.put(R.id.report_problem, 28);
        sViewsWithIds.put(R.id.guideline4, 29);
        sViewsWithIds.put(R.id.legal_edit_icon, 30);
        sViewsWithIds.put(R.id.legal, 31);
    }
    /**
     * The root NestedScrollView, taken from slot 0.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAccountMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the bindings array size, covering slots 0 through 31; the highest id mapped above
        // is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentAccountMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the isUserReferred LiveData; the casts
        // follow the parent constructor's parameter order, so for example ambassadorTextLabel
        // receives slot 1 and ambassadorReferralIcon slot 2.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[10]
            );
        // The root and the two bound views have their tags reset to null once they are held in
        // fields.
        this.ambassadorReferralIcon.setTag(null);
        this.ambassadorTextLabel.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the root view with this binding so a later bind on the same root can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets the ambassador views'
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below; it lies inside the 0x7 mask checked in
                // executeBindings, so assigning it alone is enough to force a full recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work still to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the variable id of viewModel, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id leaves the binding unchanged and returns false.
        if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.account.viewmodels.AccountMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.account.viewmodels.AccountMainViewModel ViewModel) {
        // The field is written before the flag is set so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) falls inside the 0x7 mask, so the next pass re-reads isUserReferred
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isUserReferred LiveData registered in executeBindings; returning
        // true asks for a rebind, and other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUserReferred((androidx.lifecycle.LiveData< java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUserReferred(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsUserReferred, int fieldId) {
        // Only fieldId 0 marks flag 0 (0x1) dirty; other field ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while the views are updated
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleLiveDataBooleanViewModelIsUserReferred = null;
        int viewModelIsUserReferredViewGONEViewVISIBLE = 0;
        org.readium.r2.testapp.account.viewmodels.AccountMainViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUserReferred = false;
        java.lang.Boolean viewModelIsUserReferred = null;

        // 0x7 covers flags 0, 1 and 2, so a LiveData change, a new view model or invalidateAll
        // each recompute visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null and visibility falls back to
                // VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isUserReferred
                    androidxLifecycleLiveDataBooleanViewModelIsUserReferred = viewModel.isUserReferred();
                }
                // Registering null drops the observer on any previous LiveData; registering a new
                // one moves it, so only the current model's value triggers onFieldChange.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataBooleanViewModelIsUserReferred);


                // A LiveData that has never been given a value returns null here.
                if (androidxLifecycleLiveDataBooleanViewModelIsUserReferred != null) {
                    // read viewModel.isUserReferred.getValue()
                    viewModelIsUserReferred = androidxLifecycleLiveDataBooleanViewModelIsUserReferred.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUserReferred.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsUserReferred = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUserReferred);
            // Sets flag 4 (0x10) for true and flag 3 (0x8) for false, in the local copy only;
            // mDirtyFlags is not changed by this.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsUserReferred) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUserReferred.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsUserReferredViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsUserReferred) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same mask as the computation above, so the views are updated exactly when the value was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ambassadorReferralIcon.setVisibility(viewModelIsUserReferredViewGONEViewVISIBLE);
            this.ambassadorTextLabel.setVisibility(viewModelIsUserReferredViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isUserReferred
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isUserReferred.getValue ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.isUserReferred.getValue ? View.GONE : View.VISIBLE
    flag mapping end*/
}
