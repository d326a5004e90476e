/*
 * Binds an account toolbar layout to six variables: four visibility flags, a title string and a
 * CurrentAccountViewModel whose avatar and name LiveData it observes. Each setter or observed
 * LiveData change ORs one bit into mDirtyFlags and schedules a rebind. executeBindings later takes
 * and clears those bits under the object lock, then touches only the views whose inputs changed.
 * The constructor maps the eight views, clears their tags and calls invalidateAll, so the first
 * pass applies every value. Boolean inputs are unboxed with safeUnbox, so a null flag acts the
 * same as false.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.readium.r2.testapp.utils.extensions.ContextKt;

public class AccountToolbarBindingImpl extends AccountToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * One bit per input: 0x1 avatar LiveData, 0x2 name LiveData, 0x4 account visibility, 0x8
     * accountData, 0x10 title visibility, 0x20 logo visibility, 0x40 back visibility, 0x80 title
     * text, and 0x100 for a full rebind. It starts as all ones until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    public AccountToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's eight views into an array indexed 0 to 7. There are no includes
        // and no extra id lookup, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, 0 for the avatar LiveData and 1 for the name
        // LiveData, matching onFieldChange. The array indices pick each view, with the toolbar
        // itself at 0.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            );
        // Clears the tags the views carried in the layout once they have been mapped.
        this.backButton.setTag(null);
        this.currentName.setTag(null);
        this.currentUserImage.setTag(null);
        this.marginView.setTag(null);
        this.materialToolbar.setTag(null);
        this.nabuImageLogo.setTag(null);
        this.toolbarTitle.setTag(null);
        this.userArrowIcon.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit and requests a pass, so the first executeBindings applies
        // every value, treating unset variables as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask tested in executeBindings, so this one bit makes
                // every branch run.
                mDirtyFlags = 0x100L;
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
        // Routes a variable id to its typed setter; each id is the same one that setter passes to
        // notifyPropertyChanged. An unknown id returns false and changes nothing, while a value of
        // the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setIsAccountVisible((Boolean) variable);
        }
        else if (1 == variableId) {
            setAccountData((org.readium.r2.testapp.viewmodels.CurrentAccountViewModel) variable);
        }
        else if (15 == variableId) {
            setIsTitleVisible((Boolean) variable);
        }
        else if (11 == variableId) {
            setIsLogoVisible((Boolean) variable);
        }
        else if (9 == variableId) {
            setIsBackVisible((Boolean) variable);
        }
        else if (19 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAccountVisible(@Nullable Boolean IsAccountVisible) {
        this.mIsAccountVisible = IsAccountVisible;
        // The bit is set under the lock because executeBindings reads and clears mDirtyFlags under
        // the same lock. The setters below follow the same pattern, each with its own bit.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAccountData(@Nullable org.readium.r2.testapp.viewmodels.CurrentAccountViewModel AccountData) {
        // A new view model only marks 0x8; the old LiveData observers are swapped during the next
        // executeBindings, not here.
        this.mAccountData = AccountData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setIsTitleVisible(@Nullable Boolean IsTitleVisible) {
        this.mIsTitleVisible = IsTitleVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setIsLogoVisible(@Nullable Boolean IsLogoVisible) {
        this.mIsLogoVisible = IsLogoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setIsBackVisible(@Nullable Boolean IsBackVisible) {
        this.mIsBackVisible = IsBackVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData in a slot changes: slot 0 is the avatar, slot 1 the
        // name, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountDataAccountAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAccountDataAccountName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountDataAccountAvatar(androidx.lifecycle.LiveData<java.lang.String> AccountDataAccountAvatar, int fieldId) {
        // Only fieldId 0 marks the avatar bit 0x1, which limits the next pass to the avatar image.
        // The name handler below does the same with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountDataAccountName(androidx.lifecycle.LiveData<java.lang.String> AccountDataAccountName, int fieldId) {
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
        // Takes the pending bits and zeroes them in one locked step. A change that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one consistent set of values.
        java.lang.Boolean isAccountVisible = mIsAccountVisible;
        org.readium.r2.testapp.viewmodels.CurrentAccountViewModel accountData = mAccountData;
        java.lang.Boolean isTitleVisible = mIsTitleVisible;
        java.lang.Boolean isLogoVisible = mIsLogoVisible;
        java.lang.Boolean isBackVisible = mIsBackVisible;
        java.lang.String title = mTitle;

        // Account visibility depends on 0x4 and the full-rebind bit 0x100.
        long flag_0 = dirtyFlags & 0x104L;
        // Left at 0 when the flag is clean; that value is never applied, because the matching
        // write below checks the same mask.
        int accountDataNameViewGONEViewVISIBLE = 0;
        // A false or null flag yields INVISIBLE, not GONE, so the name, avatar and arrow keep
        // their space. For example, setIsAccountVisible(null) hides all three while the toolbar's
        // layout stays the same.
        if (flag_0 != 0) {
            // read safeUnbox(isAccountVisible)
            boolean isAccountVisible_0 = androidx.databinding.ViewDataBinding.safeUnbox(isAccountVisible);
            if((flag_0) != 0) {
                if(isAccountVisible_0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read safeUnbox(isAccountVisible) ? View.VISIBLE : View.INVISIBLE
            accountDataNameViewGONEViewVISIBLE = (isAccountVisible_0) ? View.VISIBLE : View.INVISIBLE;
        }

        java.lang.String accountDataAccountAvatar = null;
        java.lang.String accountDataAccountName = null;

        // 0x10b covers the avatar bit 0x1, the name bit 0x2, a new accountData 0x8 and the full
        // rebind 0x100. Setting a new view model re-reads both LiveData, while a later avatar-only
        // change sets 0x1 and runs just the 0x109 branch.
        long flag_1 = dirtyFlags & 0x10bL;
        if (flag_1 != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                LiveData<java.lang.String> accountDataAccountAvatarLiveData = null;
                if (accountData != null) {
                    accountDataAccountAvatarLiveData = accountData.getAccountAvatar();
                }
                // Moves the slot 0 observer to the current avatar LiveData, or drops it when
                // accountData or its LiveData is null; in that case the image receives null.
                updateLiveDataRegistration(0, accountDataAccountAvatarLiveData);
                if (accountDataAccountAvatarLiveData != null) {
                    accountDataAccountAvatar = accountDataAccountAvatarLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                LiveData<java.lang.String> accountDataAccountNameLiveData = null;
                if (accountData != null) {
                    accountDataAccountNameLiveData = accountData.getAccountName();
                }
                updateLiveDataRegistration(1, accountDataAccountNameLiveData);
                java.lang.String accountNameValue = null;
                if (accountDataAccountNameLiveData != null) {
                    accountNameValue = accountDataAccountNameLiveData.getValue();
                }
                // The raw name is null when there is no LiveData or no value. It is passed through
                // getProfileName with the root view's context before it is shown.
                accountDataAccountName = ContextKt.getProfileName(getRoot().getContext(), accountNameValue);
            }
        }

        long flag_2 = dirtyFlags & 0x110L;
        int isTitleVisibleViewGONEViewVISIBLE = 0;
        if (flag_2 != 0) {
            // read safeUnbox(isTitleVisible)
            boolean isTitleVisible_0 = androidx.databinding.ViewDataBinding.safeUnbox(isTitleVisible);
            if((flag_2) != 0) {
                if(isTitleVisible_0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read safeUnbox(isTitleVisible) ? View.VISIBLE : View.GONE
            isTitleVisibleViewGONEViewVISIBLE = (isTitleVisible_0) ? View.VISIBLE : View.GONE;
        }

        // Logo visibility uses GONE when false or null, so the hidden logo frees its space.
        long flag_3 = dirtyFlags & 0x120L;
        int isLogoVisibleViewGONEViewVISIBLE = 0;
        if (flag_3 != 0) {
            // read safeUnbox(isLogoVisible)
            boolean isLogoVisible_0 = androidx.databinding.ViewDataBinding.safeUnbox(isLogoVisible);
            if((flag_3) != 0) {
                if(isLogoVisible_0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read safeUnbox(isLogoVisible) ? View.VISIBLE : View.GONE
            isLogoVisibleViewGONEViewVISIBLE = (isLogoVisible_0) ? View.VISIBLE : View.GONE;
        }

        // Back visibility drives two views in opposite ways: true shows backButton and hides
        // marginView, and false or null does the reverse. After a back change, exactly one of them
        // is on screen.
        long flag_4 = dirtyFlags & 0x140L;
        int isBackVisibleViewMarginViewGONE = 0;
        int isBackVisibleViewVISIBLEViewGONE = 0;
        if (flag_4 != 0) {
            // read safeUnbox(isBackVisible)
            boolean isBackVisible_0 = androidx.databinding.ViewDataBinding.safeUnbox(isBackVisible);
            if((flag_4) != 0) {
                if(isBackVisible_0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }


            // read safeUnbox(isBackVisible) ? View.GONE : View.VISIBLE
            isBackVisibleViewMarginViewGONE = (isBackVisible_0) ? View.GONE : View.VISIBLE;
            // read safeUnbox(isBackVisible) ? View.VISIBLE : View.GONE
            isBackVisibleViewVISIBLEViewGONE = (isBackVisible_0) ? View.VISIBLE : View.GONE;
        }
        // View writes use the same masks as the value computations above, so each view is touched
        // only when one of its inputs is dirty.
        if ((dirtyFlags & 0x140L) != 0) {

            this.backButton.setVisibility(isBackVisibleViewVISIBLEViewGONE);
            this.marginView.setVisibility(isBackVisibleViewMarginViewGONE);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // Name text is refreshed on the name bit, a new accountData or a full rebind (0x10a),
            // independent of account visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentName, accountDataAccountName);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.currentName.setVisibility(accountDataNameViewGONEViewVISIBLE);
            this.currentUserImage.setVisibility(accountDataNameViewGONEViewVISIBLE);
            this.userArrowIcon.setVisibility(accountDataNameViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The avatar string goes to setImageResourceName on every 0x109 change, including null
            // when no avatar value is available.
            org.readium.r2.testapp.utils.BindingAdaptersKt.setImageResourceName(this.currentUserImage, accountDataAccountAvatar);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.nabuImageLogo.setVisibility(isLogoVisibleViewGONEViewVISIBLE);
        }
        // 0x180 is the title text bit 0x80 plus full rebind. Title text and title visibility are
        // tracked apart, so hiding the title does not clear its text.
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, title);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.toolbarTitle.setVisibility(isTitleVisibleViewGONEViewVISIBLE);
        }
    }

}
