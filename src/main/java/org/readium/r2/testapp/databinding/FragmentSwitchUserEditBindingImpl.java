/*
 * Binds the screen for adding or editing a child profile to an EditOrAddChildViewModel. It keeps
 * nine age buttons, two gender buttons, a name field, a loading bar, a toolbar, a title, an
 * explanation text and an included button panel in step with that model. Setters and observed
 * LiveData or StateFlow sources never touch views directly. Instead they set bits in the shared
 * mDirtyFlags word and request a rebind. executeBindings later takes and clears that word under
 * the lock, reads from the view model only the sources whose bits are set, re-registers observers
 * on them, and pushes the values to views through CustomBindingAdapters and the panel's own
 * setters. Clicks travel back through numbered OnClickListener callbacks into
 * _internalCallbackOnClick, and typing in the name field is written back into the view model's
 * name through an inverse listener.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;

/**
 * Keeps one bit per input in mDirtyFlags. Bits 0 to 39 track observed sources, with each slot
 * number equal to its bit position. Bits 40 to 46 track the seven variables routed by setVariable.
 * Bit 47 (0x800000000000) means the whole layout must be rebound. Every apply test in
 * executeBindings includes bit 47, so that single bit refreshes every view and also wires the
 * one-time listeners.
 */
public class FragmentSwitchUserEditBindingImpl extends FragmentSwitchUserEditBinding implements org.readium.r2.testapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layout's one include. Slot 18 of the 27-entry bindings array, found inside the
     * root at slot 0, is filled with a ButtonOverlayBinding for the button_overlay layout rather
     * than with a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but receive no bound value to slots 19 through 26, so
     * mapBindings can place them in the array. Slots 0 to 17 hold the root and the views that do
     * receive values, and slot 18 holds the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the total slot count and must match the size passed to mapBindings in the public
        // constructor, or the slot indices used below would fall outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Index 0 names the parent, the root ConstraintLayout. The three arrays are parallel, with
        // one entry per include: its layout name, its slot and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"button_overlay"},
            new int[] {18},
            new int[] {R.layout.button_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 19);
        sViewsWithIds.put(R.id.child_name_hint, 20);
        sViewsWithIds.put(R.id.child_age_hint, 21);
        // The two barriers at slots 22 and 24 and the background view at slot 19 only reach the
        // super constructor. Nothing in this class writes to them afterwards.
        sViewsWithIds.put(R.id.age_buttons_barrier, 22);
        sViewsWithIds.put(R.id.gender_hint, 23);
        sViewsWithIds.put(R.id.gender_buttons_barier, 24);
        sViewsWithIds.put(R.id.avatar_hint, 25);
        sViewsWithIds.put(R.id.avatar_recycler, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Title text view from slot 2. executeBindings writes fragmentTitle into it under mask
     * 0x900000000000, that is, when bit 44 or bit 47 is set.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each mCallbackN wraps this binding with source id N. Ids 1 to 9 belong to ageButton1 to
     * ageButton9 and call pressButton(N - 1). Id 10 belongs to genderMale and id 11 to
     * genderFemale. Example: a tap on ageButton9 arrives as id 9 and becomes pressButton(8).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Carries edits from nameEditText back into the view model. A full rebind installs it as the
     * change hook of the field's text watcher, and on each change it copies the current text into
     * viewModel.name. When the view model or its name LiveData is null, the edit is not stored
     * anywhere and no error is raised.
     */
    @NonNull
    private final androidx.databinding.InverseBindingListener nameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            java.lang.String viewModelNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // localize variables for thread safety
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel
            org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;



            // mViewModel is copied into a local once, so a setViewModel call made during this
            // method cannot swap the target between the null check and the write.
            viewModelNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNameJavaLangObjectNull) {


                // getName() is only reached after the view model proved non-null. The same boolean
                // is then reused for the name check, so the write needs both objects to exist.
                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because text
                    // watchers fire from the UI. The new value notifies this binding through slot
                    // 19, setting bit 0x80000, so the next pass writes the same text back into
                    // nameEditText.
                    viewModelName.setValue(((java.lang.String) (viewModelNameValue)));
                }
            }
        }
    };
    /**
     * Starts at -1, all 64 bits set, so every mask would match even before the constructor's
     * invalidateAll narrows it to bit 47 alone. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root once and fills a 27-slot array with views and
     * the included binding. The private constructor then picks these up slot by slot.
     */
    public FragmentSwitchUserEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 40 passed to super is the number of observable slots, one for each onFieldChange case
     * from 0 to 39. Each cast in the argument list assumes the object at that index has that type,
     * so a layout edit that moves a view to another slot would surface here as a
     * ClassCastException.
     */
    private FragmentSwitchUserEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 40
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.view.View) bindings[19]
            , (org.readium.r2.testapp.databinding.ButtonOverlayBinding) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[17]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // Every view that receives a value in executeBindings has its tag reset to null. The
        // included panel is handled with setContainedBinding instead, because it is a binding
        // rather than a view.
        this.ageButton1.setTag(null);
        this.ageButton2.setTag(null);
        this.ageButton3.setTag(null);
        this.ageButton4.setTag(null);
        this.ageButton5.setTag(null);
        this.ageButton6.setTag(null);
        this.ageButton7.setTag(null);
        this.ageButton8.setTag(null);
        this.ageButton9.setTag(null);
        // Links the included ButtonOverlayBinding to this binding. Its values are set from
        // executeBindings and then pushed by executeBindingsOn at the end of every pass.
        setContainedBinding(this.buttonPanel);
        this.childNameWrapper.setTag(null);
        this.genderFemale.setTag(null);
        this.genderMale.setTag(null);
        this.kidsProfileExplanation.setTag(null);
        this.loadingBar.setTag(null);
        this.materialToolbar.setTag(null);
        // The root layout and the title view have no parameter in the super call above, so they
        // are taken from slots 0 and 2 directly and kept in fields of this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameEditText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 2);
        // Each listener captures this binding and its own number. The number alone tells
        // _internalCallbackOnClick which button fired, so the order of creation here has no
        // effect.
        mCallback9 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 9);
        mCallback1 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 1);
        mCallback8 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 8);
        mCallback7 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 7);
        mCallback11 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 11);
        mCallback6 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 6);
        mCallback5 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 5);
        mCallback4 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 4);
        mCallback10 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 10);
        mCallback3 = new org.readium.r2.testapp.generated.callback.OnClickListener(this, 3);
        // Runs last, after every field and listener exists, because it requests a rebind. The
        // first pass of that rebind attaches the click listeners and the text watcher created
        // above.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with bit 47 instead of adding to them. No update is lost, because
     * every apply condition in executeBindings also tests bit 47. The included panel is
     * invalidated as well, so it also rebinds in full.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000000L;
        }
        buttonPanel.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several changes made close
        // together are applied in one pass.
        requestRebind();
    }

    /**
     * Reports pending work in this binding or in the included panel. The panel is asked after this
     * binding's lock is released, so the panel's own locking never nests inside this one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 3 is the extra button text, 4 the explanation, 5 the
     * title, 7 the grid constants, 10 the extra button visibility, 13 the panel visibility and 21
     * the view model. Any other id returns false, telling the caller the variable is not part of
     * this layout. A value of the wrong type fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setFragmentExplanation((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setIsExtraButtonVisible((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setIsPanelVisible((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setExtraButtonText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setFragmentTitle((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setGridConstants((org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes) variable);
        }
        else if (21 == variableId) {
            setViewModel((org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 40 (0x10000000000). executeBindings then writes the text into
     * kidsProfileExplanation under mask 0x810000000000, which also matches a full rebind.
     * notifyPropertyChanged(4) informs listeners on this binding, and requestRebind defers the
     * view write.
     */
    @Override
    public void setFragmentExplanation(@Nullable java.lang.String FragmentExplanation) {
        this.mFragmentExplanation = FragmentExplanation;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 41 (0x20000000000). Only the panel's setIsExtraButtonVisible call tests this bit,
     * under mask 0x820000000000, and it receives the Boolean unchanged, null included.
     */
    @Override
    public void setIsExtraButtonVisible(@Nullable java.lang.Boolean IsExtraButtonVisible) {
        this.mIsExtraButtonVisible = IsExtraButtonVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Sets bit 42 (0x40000000000). A null value counts as false through safeUnbox, so the panel's
     * root stays GONE until true is set.
     */
    @Override
    public void setIsPanelVisible(@Nullable java.lang.Boolean IsPanelVisible) {
        this.mIsPanelVisible = IsPanelVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 43 (0x80000000000). Only buttonPanel.setExtraButtonText reads it, under mask
     * 0x880000000000, and it receives the String as given, null included.
     */
    @Override
    public void setExtraButtonText(@Nullable java.lang.String ExtraButtonText) {
        this.mExtraButtonText = ExtraButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 44 (0x100000000000). The title lands in the slot-2 TextView on the next pass.
     */
    @Override
    public void setFragmentTitle(@Nullable java.lang.String FragmentTitle) {
        this.mFragmentTitle = FragmentTitle;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setGridConstants(@Nullable org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes GridConstants) {
        this.mGridConstants = GridConstants;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 46 (0x400000000000), which every view-model mask includes because they all begin
     * with 0xc. The next pass therefore re-reads each LiveData and the StateFlow from the new
     * model and moves every observer onto them. With null, every derived value stays null or
     * false, and those defaults are written to the views.
     */
    @Override
    public void setViewModel(@Nullable org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * The owner is passed on to the included panel as well. Without an owner, LiveData and
     * StateFlow changes do not reach the views of either binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the slot a changed source was registered under. The switch casts the source back
     * to its known type and hands it to the matching handler, which sets the bit at the same
     * position. Example: slot 19, the name, sets 0x80000, which is 1 << 19. A true result asks for
     * a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON7((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON9((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFemaleButtonConfig((androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig>) object, fieldId);
            case 3 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNameError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON4((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON8((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON9((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON5((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON8((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelMaleButtonConfig((androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig>) object, fieldId);
            case 15 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON7((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON5((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelGetBackgroundColorLiveViewModelFemaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                // Slot 20 is the included panel rather than a LiveData. Its bit is the only
                // observable bit left out of the read gate 0xc0ffffefffff in executeBindings.
                return onChangeButtonPanel((org.readium.r2.testapp.databinding.ButtonOverlayBinding) object, fieldId);
            case 21 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON9((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON4((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelGetTextColorLiveViewModelFemaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelGetBackgroundColorLiveViewModelMaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 26 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON8((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 30 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 31 :
                // Slot 31 is the only StateFlow source. It is registered through
                // updateStateFlowRegistration instead of updateLiveDataRegistration.
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON5((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 33 :
                return onChangeViewModelGetTextColorGridConstantsAGEBUTTON4((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 34 :
                return onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 35 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 36 :
                return onChangeViewModelGetStrokeColorLiveViewModelMaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 37 :
                return onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON7((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 38 :
                return onChangeViewModelGetTextColorLiveViewModelMaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 39 :
                return onChangeViewModelGetStrokeColorLiveViewModelFemaleButtonConfig((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the text color LiveData of ageButton7, from getTextColor(6). Only fieldId 0, a
     * change of the whole value, sets bit 0x1 and returns true. Any other fieldId returns false
     * and leaves the flags as they are.
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON7(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2 when ageButton9's stroke color (getStrokeColor(8)) changes. The next
     * pass re-reads just that LiveData and calls setStrokeColor on the button.
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON9(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the female button config. Bit 0x4 is in the masks of all three female color reads,
     * so one config change re-fetches and re-registers the background, text and stroke LiveDatas
     * for genderFemale.
     */
    private boolean onChangeViewModelFemaleButtonConfig(androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig> ViewModelFemaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for slot 3, ageButton3's background tint from getBackgroundColor(2). The index is
     * the button number minus one, here 3 - 1 = 2.
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON3(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the name error LiveData. Bit 0x10 makes the next pass convert the new Integer to
     * text and pass it to childNameWrapper.setError.
     */
    private boolean onChangeViewModelNameError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20 for ageButton4's background, read with getBackgroundColor(3).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON4(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40 when ageButton8's text color (getTextColor(7)) changes.
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON8(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80 for ageButton6's text color from getTextColor(5). Like every handler here,
     * it only records the change; no view is touched until executeBindings runs.
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON6(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: ageButton9's text color from getTextColor(8).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON9(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: ageButton5's background from getBackgroundColor(4).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON5(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: ageButton2's background from getBackgroundColor(1). The flag update is
     * locked because executeBindings may be reading and clearing mDirtyFlags at the same moment.
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON2(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: ageButton8's stroke from getStrokeColor(7).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON8(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: ageButton6's background from getBackgroundColor(5).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON6(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: the can-submit flag. The next pass hands it to the panel's
     * setIsMainButtonEnabled.
     */
    private boolean onChangeViewModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is the male button config, bit 0x4000. Mirroring slot 2, this bit sits in the masks
     * of the male background, text and stroke reads (slots 25, 38 and 36), so all three are
     * rebuilt from the new config.
     */
    private boolean onChangeViewModelMaleButtonConfig(androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig> ViewModelMaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: ageButton7's stroke from getStrokeColor(6).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON7(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: ageButton5's text color from getTextColor(4).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON5(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: ageButton1's stroke from getStrokeColor(0).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON1(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: the background LiveData derived from the female config. A change here
     * re-reads the config as well, because bit 18 is part of mask 0xc08001040004.
     */
    private boolean onChangeViewModelGetBackgroundColorLiveViewModelFemaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorLiveViewModelFemaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: the name LiveData. Besides changes made on the model side, each edit
     * written back by the inverse listener also lands here, so the next pass sets the same text on
     * nameEditText.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 is the included ButtonOverlayBinding. Its bit 0x100000 is outside the read gate
     * 0xc0ffffefffff and appears in no apply mask, so a panel change only causes a pass whose last
     * step, executeBindingsOn, updates the panel.
     */
    private boolean onChangeButtonPanel(org.readium.r2.testapp.databinding.ButtonOverlayBinding ButtonPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: ageButton9's background from getBackgroundColor(8).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON9(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000: ageButton1's text color from getTextColor(0).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON1(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: ageButton4's stroke from getStrokeColor(3).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON4(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000: the text color derived from the female config. It also triggers a
     * config re-read through mask 0xc08001040004.
     */
    private boolean onChangeViewModelGetTextColorLiveViewModelFemaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorLiveViewModelFemaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000: the background derived from the male config. Mask 0xc05002004000
     * includes this bit, so the config is re-read before it.
     */
    private boolean onChangeViewModelGetBackgroundColorLiveViewModelMaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorLiveViewModelMaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000: ageButton3's stroke from getStrokeColor(2).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON3(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000: ageButton2's text color from getTextColor(1).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON2(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000: ageButton2's stroke from getStrokeColor(1).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON2(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000: ageButton8's background from getBackgroundColor(7).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON8(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000: ageButton3's text color from getTextColor(2).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON3(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000: the loading StateFlow. The handler follows the same pattern as the
     * LiveData handlers, and the next pass updates loadingBar's visibility.
     */
    private boolean onChangeViewModelIsLoading(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 is the first slot past 32 bits, so its literal 0x100000000L needs the long suffix;
     * as an int it would not fit. It tracks ageButton5's stroke from getStrokeColor(4).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON5(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000: ageButton4's text color from getTextColor(3).
     */
    private boolean onChangeViewModelGetTextColorGridConstantsAGEBUTTON4(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorGridConstantsAGEBUTTON4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000: ageButton6's stroke from getStrokeColor(5).
     */
    private boolean onChangeViewModelGetStrokeColorGridConstantsAGEBUTTON6(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorGridConstantsAGEBUTTON6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35, bit 0x800000000: ageButton1's background from getBackgroundColor(0).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON1(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36, bit 0x1000000000: the stroke derived from the male config, applied to genderMale.
     */
    private boolean onChangeViewModelGetStrokeColorLiveViewModelMaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorLiveViewModelMaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 37, bit 0x2000000000: ageButton7's background from getBackgroundColor(6).
     */
    private boolean onChangeViewModelGetBackgroundColorGridConstantsAGEBUTTON7(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBackgroundColorGridConstantsAGEBUTTON7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 38, bit 0x4000000000: the text color derived from the male config, applied to
     * genderMale.
     */
    private boolean onChangeViewModelGetTextColorLiveViewModelMaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetTextColorLiveViewModelMaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 39 is the highest observable slot and the reason the super constructor receives 40. Bit
     * 0x8000000000 marks the stroke derived from the female config, applied to genderFemale.
     */
    private boolean onChangeViewModelGetStrokeColorLiveViewModelFemaleButtonConfig(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetStrokeColorLiveViewModelFemaleButtonConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each set bit it reads the matching source from the view
     * model into a local and re-registers its observer. Then it writes each local to its view
     * under the same mask. Example: after setViewModel only bit 46 is set, so every mask beginning
     * with 0xc matches and all 39 model sources are read and applied. The explanation, title and
     * panel variables, whose masks lack bit 46, are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change arriving while views are
        // being written sets fresh bits and causes another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so the whole pass works from one snapshot even if a
        // setter runs on another thread meanwhile.
        java.lang.String fragmentExplanation = mFragmentExplanation;
        java.lang.Boolean isExtraButtonVisible = mIsExtraButtonVisible;
        java.lang.Boolean isPanelVisible = mIsPanelVisible;
        java.lang.String extraButtonText = mExtraButtonText;
        java.lang.String fragmentTitle = mFragmentTitle;
        org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
        // Every derived value starts as null or false. When the view model is null, these defaults
        // are what the write phase passes to the views.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPanelVisible = false;
        int isPanelVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON3 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON4 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON5 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON6 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON7 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON8 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorGridConstantsAGEBUTTON9 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON3 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON4 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON5 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON6 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON7 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON8 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorGridConstantsAGEBUTTON9 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON3 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON4 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON5 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON6 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON7 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON8 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorGridConstantsAGEBUTTON9 = null;
        androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig> viewModelFemaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorLiveViewModelFemaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorLiveViewModelFemaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorLiveViewModelFemaleButtonConfig = null;
        androidx.lifecycle.LiveData<org.readium.r2.testapp.usermanagement.viewmodels.ButtonColorConfig> viewModelMaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBackgroundColorLiveViewModelMaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTextColorLiveViewModelMaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetStrokeColorLiveViewModelMaleButtonConfig = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNameError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSubmit = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON1GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON2GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON3GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON4GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON5GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON6GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON7GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON8GetValue = null;
        java.lang.Integer viewModelGetTextColorGridConstantsAGEBUTTON9GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON1GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON2GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON3GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON4GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON5GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON6GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON7GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON8GetValue = null;
        java.lang.Integer viewModelGetStrokeColorGridConstantsAGEBUTTON9GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON1GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON2GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON3GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON4GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON5GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON6GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON7GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON8GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorGridConstantsAGEBUTTON9GetValue = null;
        java.lang.Integer viewModelGetBackgroundColorLiveViewModelFemaleButtonConfigGetValue = null;
        java.lang.Integer viewModelGetTextColorLiveViewModelFemaleButtonConfigGetValue = null;
        java.lang.Integer viewModelGetStrokeColorLiveViewModelFemaleButtonConfigGetValue = null;
        java.lang.Integer viewModelGetBackgroundColorLiveViewModelMaleButtonConfigGetValue = null;
        java.lang.Integer viewModelGetTextColorLiveViewModelMaleButtonConfigGetValue = null;
        java.lang.Integer viewModelGetStrokeColorLiveViewModelMaleButtonConfigGetValue = null;
        java.lang.Integer viewModelNameErrorGetValue = null;
        java.lang.String contextKtGetStringNullableGetRootGetContextViewModelNameErrorGetValue = null;
        java.lang.Boolean viewModelCanSubmitGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;

        // Mask 0x840000000000 is bit 42 (isPanelVisible) plus bit 47. A null Boolean unboxes to
        // false, giving View.GONE; true gives View.VISIBLE.
        if ((dirtyFlags & 0x840000000000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPanelVisible)
                androidxDatabindingViewDataBindingSafeUnboxIsPanelVisible = androidx.databinding.ViewDataBinding.safeUnbox(isPanelVisible);
            if((dirtyFlags & 0x840000000000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPanelVisible) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }


                // read isPanelVisible ? View.VISIBLE : View.GONE
                isPanelVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsPanelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Outer gate for all view-model reads: bits 46 and 47 plus every source bit from 0 to 39
        // except bit 20, the panel. Each inner block then narrows to one source. Example:
        // 0xc00000000001 reads only getTextColor(6) for ageButton7 when bit 0 fires.
        if ((dirtyFlags & 0xc0ffffefffffL) != 0) {


            // getTextColor(6) is called again on each matching pass, so a model that hands out a
            // new LiveData is observed in its new instance. With a null view model, null is
            // registered and the color stays null.
            if ((dirtyFlags & 0xc00000000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(6)
                        viewModelGetTextColorGridConstantsAGEBUTTON7 = viewModel.getTextColor(6);
                    }
                    // Moves slot 0's observer onto the LiveData just read and drops any earlier
                    // one. Later changes then arrive in onFieldChange as case 0.
                    updateLiveDataRegistration(0, viewModelGetTextColorGridConstantsAGEBUTTON7);


                    // A null LiveData, or one holding no value, leaves the Integer null, and that
                    // null is passed to setTextColor as it is.
                    if (viewModelGetTextColorGridConstantsAGEBUTTON7 != null) {
                        // read viewModel.getTextColor(6).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON7GetValue = viewModelGetTextColorGridConstantsAGEBUTTON7.getValue();
                    }
            }
            // Same pattern for slot 1: ageButton9's stroke color, index 8, re-read when bit 1 or a
            // model or full rebind is pending.
            if ((dirtyFlags & 0xc00000000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(8)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON9 = viewModel.getStrokeColor(8);
                    }
                    updateLiveDataRegistration(1, viewModelGetStrokeColorGridConstantsAGEBUTTON9);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON9 != null) {
                        // read viewModel.getStrokeColor(8).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON9GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON9.getValue();
                    }
            }
            // The female config is read when the config itself (bit 2) or any of its three derived
            // colors (bits 18, 24, 39) changed, because each derived LiveData is obtained from it.
            // Example: only bit 24 fired, so 0xc08001040004 matches, the config is re-read, and of
            // the three inner blocks only the text-color one (0xc00001000004) runs.
            if ((dirtyFlags & 0xc08001040004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.femaleButtonConfig
                        viewModelFemaleButtonConfig = viewModel.getFemaleButtonConfig();
                    }
                    // Slot 2 follows the config LiveData itself, so a new config marks bit 2,
                    // which is in all three inner masks.
                    updateLiveDataRegistration(2, viewModelFemaleButtonConfig);

                // The config LiveData object, not its current value, is handed to
                // getBackgroundColorLive, and the result is observed under slot 18.
                if ((dirtyFlags & 0xc00000040004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBackgroundColorLive(viewModel.femaleButtonConfig)
                            viewModelGetBackgroundColorLiveViewModelFemaleButtonConfig = viewModel.getBackgroundColorLive(viewModelFemaleButtonConfig);
                        }
                        // Slot 18 is re-registered on every config change too, since bit 2 is part
                        // of 0xc00000040004.
                        updateLiveDataRegistration(18, viewModelGetBackgroundColorLiveViewModelFemaleButtonConfig);


                        if (viewModelGetBackgroundColorLiveViewModelFemaleButtonConfig != null) {
                            // read viewModel.getBackgroundColorLive(viewModel.femaleButtonConfig).getValue()
                            viewModelGetBackgroundColorLiveViewModelFemaleButtonConfigGetValue = viewModelGetBackgroundColorLiveViewModelFemaleButtonConfig.getValue();
                        }
                }
                // Text color derived from the female config, observed under slot 24; bit 24 or bit
                // 2 selects it.
                if ((dirtyFlags & 0xc00001000004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTextColorLive(viewModel.femaleButtonConfig)
                            viewModelGetTextColorLiveViewModelFemaleButtonConfig = viewModel.getTextColorLive(viewModelFemaleButtonConfig);
                        }
                        updateLiveDataRegistration(24, viewModelGetTextColorLiveViewModelFemaleButtonConfig);


                        if (viewModelGetTextColorLiveViewModelFemaleButtonConfig != null) {
                            // read viewModel.getTextColorLive(viewModel.femaleButtonConfig).getValue()
                            viewModelGetTextColorLiveViewModelFemaleButtonConfigGetValue = viewModelGetTextColorLiveViewModelFemaleButtonConfig.getValue();
                        }
                }
                // Stroke derived from the female config, observed under slot 39; bit 39 or bit 2
                // selects it.
                if ((dirtyFlags & 0xc08000000004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStrokeColorLive(viewModel.femaleButtonConfig)
                            viewModelGetStrokeColorLiveViewModelFemaleButtonConfig = viewModel.getStrokeColorLive(viewModelFemaleButtonConfig);
                        }
                        updateLiveDataRegistration(39, viewModelGetStrokeColorLiveViewModelFemaleButtonConfig);


                        if (viewModelGetStrokeColorLiveViewModelFemaleButtonConfig != null) {
                            // read viewModel.getStrokeColorLive(viewModel.femaleButtonConfig).getValue()
                            viewModelGetStrokeColorLiveViewModelFemaleButtonConfigGetValue = viewModelGetStrokeColorLiveViewModelFemaleButtonConfig.getValue();
                        }
                }
            }
            // ageButton3's background, index 2, observed under slot 3.
            if ((dirtyFlags & 0xc00000000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(2)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON3 = viewModel.getBackgroundColor(2);
                    }
                    updateLiveDataRegistration(3, viewModelGetBackgroundColorGridConstantsAGEBUTTON3);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON3 != null) {
                        // read viewModel.getBackgroundColor(2).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON3GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON3.getValue();
                    }
            }
            // The error Integer is turned into text by ContextKt.getStringNullable, using the root
            // view's context. The conversion runs even when the Integer is null, and its result is
            // what childNameWrapper.setError receives.
            if ((dirtyFlags & 0xc00000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameError
                        viewModelNameError = viewModel.getNameError();
                    }
                    updateLiveDataRegistration(4, viewModelNameError);


                    if (viewModelNameError != null) {
                        // read viewModel.nameError.getValue()
                        viewModelNameErrorGetValue = viewModelNameError.getValue();
                    }


                    // read ContextKt.getStringNullable(getRoot().getContext(), viewModel.nameError.getValue())
                    contextKtGetStringNullableGetRootGetContextViewModelNameErrorGetValue = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewModelNameErrorGetValue);
            }
            // ageButton4's background, index 3, observed under slot 5.
            if ((dirtyFlags & 0xc00000000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(3)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON4 = viewModel.getBackgroundColor(3);
                    }
                    updateLiveDataRegistration(5, viewModelGetBackgroundColorGridConstantsAGEBUTTON4);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON4 != null) {
                        // read viewModel.getBackgroundColor(3).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON4GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON4.getValue();
                    }
            }
            // ageButton8's text color, index 7, observed under slot 6.
            if ((dirtyFlags & 0xc00000000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(7)
                        viewModelGetTextColorGridConstantsAGEBUTTON8 = viewModel.getTextColor(7);
                    }
                    updateLiveDataRegistration(6, viewModelGetTextColorGridConstantsAGEBUTTON8);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON8 != null) {
                        // read viewModel.getTextColor(7).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON8GetValue = viewModelGetTextColorGridConstantsAGEBUTTON8.getValue();
                    }
            }
            // ageButton6's text color, index 5, observed under slot 7.
            if ((dirtyFlags & 0xc00000000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(5)
                        viewModelGetTextColorGridConstantsAGEBUTTON6 = viewModel.getTextColor(5);
                    }
                    updateLiveDataRegistration(7, viewModelGetTextColorGridConstantsAGEBUTTON6);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON6 != null) {
                        // read viewModel.getTextColor(5).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON6GetValue = viewModelGetTextColorGridConstantsAGEBUTTON6.getValue();
                    }
            }
            // ageButton9's text color, index 8, observed under slot 8.
            if ((dirtyFlags & 0xc00000000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(8)
                        viewModelGetTextColorGridConstantsAGEBUTTON9 = viewModel.getTextColor(8);
                    }
                    updateLiveDataRegistration(8, viewModelGetTextColorGridConstantsAGEBUTTON9);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON9 != null) {
                        // read viewModel.getTextColor(8).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON9GetValue = viewModelGetTextColorGridConstantsAGEBUTTON9.getValue();
                    }
            }
            // ageButton5's background, index 4, observed under slot 9.
            if ((dirtyFlags & 0xc00000000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(4)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON5 = viewModel.getBackgroundColor(4);
                    }
                    updateLiveDataRegistration(9, viewModelGetBackgroundColorGridConstantsAGEBUTTON5);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON5 != null) {
                        // read viewModel.getBackgroundColor(4).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON5GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON5.getValue();
                    }
            }
            // ageButton2's background, index 1, observed under slot 10.
            if ((dirtyFlags & 0xc00000000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(1)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON2 = viewModel.getBackgroundColor(1);
                    }
                    updateLiveDataRegistration(10, viewModelGetBackgroundColorGridConstantsAGEBUTTON2);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON2 != null) {
                        // read viewModel.getBackgroundColor(1).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON2GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON2.getValue();
                    }
            }
            // ageButton8's stroke, index 7, observed under slot 11.
            if ((dirtyFlags & 0xc00000000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(7)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON8 = viewModel.getStrokeColor(7);
                    }
                    updateLiveDataRegistration(11, viewModelGetStrokeColorGridConstantsAGEBUTTON8);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON8 != null) {
                        // read viewModel.getStrokeColor(7).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON8GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON8.getValue();
                    }
            }
            // ageButton6's background, index 5, observed under slot 12.
            if ((dirtyFlags & 0xc00000001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(5)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON6 = viewModel.getBackgroundColor(5);
                    }
                    updateLiveDataRegistration(12, viewModelGetBackgroundColorGridConstantsAGEBUTTON6);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON6 != null) {
                        // read viewModel.getBackgroundColor(5).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON6GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON6.getValue();
                    }
            }
            // The can-submit Boolean is kept boxed here. A null value reaches the panel's
            // setIsMainButtonEnabled as null, without unboxing.
            if ((dirtyFlags & 0xc00000002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(13, viewModelCanSubmit);


                    if (viewModelCanSubmit != null) {
                        // read viewModel.canSubmit.getValue()
                        viewModelCanSubmitGetValue = viewModelCanSubmit.getValue();
                    }
            }
            // The male config is read when bit 14 or any of its derived colors (bits 25, 36, 38)
            // changed. Example: only bit 36 fired, so 0xc05002004000 matches, the config is
            // re-read, and only the stroke block (0xc01000004000) runs.
            if ((dirtyFlags & 0xc05002004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maleButtonConfig
                        viewModelMaleButtonConfig = viewModel.getMaleButtonConfig();
                    }
                    updateLiveDataRegistration(14, viewModelMaleButtonConfig);

                // Background derived from the male config, observed under slot 25; bit 25 or bit
                // 14 selects it.
                if ((dirtyFlags & 0xc00002004000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBackgroundColorLive(viewModel.maleButtonConfig)
                            viewModelGetBackgroundColorLiveViewModelMaleButtonConfig = viewModel.getBackgroundColorLive(viewModelMaleButtonConfig);
                        }
                        updateLiveDataRegistration(25, viewModelGetBackgroundColorLiveViewModelMaleButtonConfig);


                        if (viewModelGetBackgroundColorLiveViewModelMaleButtonConfig != null) {
                            // read viewModel.getBackgroundColorLive(viewModel.maleButtonConfig).getValue()
                            viewModelGetBackgroundColorLiveViewModelMaleButtonConfigGetValue = viewModelGetBackgroundColorLiveViewModelMaleButtonConfig.getValue();
                        }
                }
                // Stroke derived from the male config, observed under slot 36; bit 36 or bit 14
                // selects it.
                if ((dirtyFlags & 0xc01000004000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStrokeColorLive(viewModel.maleButtonConfig)
                            viewModelGetStrokeColorLiveViewModelMaleButtonConfig = viewModel.getStrokeColorLive(viewModelMaleButtonConfig);
                        }
                        updateLiveDataRegistration(36, viewModelGetStrokeColorLiveViewModelMaleButtonConfig);


                        if (viewModelGetStrokeColorLiveViewModelMaleButtonConfig != null) {
                            // read viewModel.getStrokeColorLive(viewModel.maleButtonConfig).getValue()
                            viewModelGetStrokeColorLiveViewModelMaleButtonConfigGetValue = viewModelGetStrokeColorLiveViewModelMaleButtonConfig.getValue();
                        }
                }
                // Text color derived from the male config, observed under slot 38; bit 38 or bit
                // 14 selects it.
                if ((dirtyFlags & 0xc04000004000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTextColorLive(viewModel.maleButtonConfig)
                            viewModelGetTextColorLiveViewModelMaleButtonConfig = viewModel.getTextColorLive(viewModelMaleButtonConfig);
                        }
                        updateLiveDataRegistration(38, viewModelGetTextColorLiveViewModelMaleButtonConfig);


                        if (viewModelGetTextColorLiveViewModelMaleButtonConfig != null) {
                            // read viewModel.getTextColorLive(viewModel.maleButtonConfig).getValue()
                            viewModelGetTextColorLiveViewModelMaleButtonConfigGetValue = viewModelGetTextColorLiveViewModelMaleButtonConfig.getValue();
                        }
                }
            }
            // ageButton7's stroke, index 6, observed under slot 15.
            if ((dirtyFlags & 0xc00000008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(6)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON7 = viewModel.getStrokeColor(6);
                    }
                    updateLiveDataRegistration(15, viewModelGetStrokeColorGridConstantsAGEBUTTON7);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON7 != null) {
                        // read viewModel.getStrokeColor(6).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON7GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON7.getValue();
                    }
            }
            // ageButton5's text color, index 4, observed under slot 16.
            if ((dirtyFlags & 0xc00000010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(4)
                        viewModelGetTextColorGridConstantsAGEBUTTON5 = viewModel.getTextColor(4);
                    }
                    updateLiveDataRegistration(16, viewModelGetTextColorGridConstantsAGEBUTTON5);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON5 != null) {
                        // read viewModel.getTextColor(4).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON5GetValue = viewModelGetTextColorGridConstantsAGEBUTTON5.getValue();
                    }
            }
            // ageButton1's stroke, index 0, observed under slot 17.
            if ((dirtyFlags & 0xc00000020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(0)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON1 = viewModel.getStrokeColor(0);
                    }
                    updateLiveDataRegistration(17, viewModelGetStrokeColorGridConstantsAGEBUTTON1);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON1 != null) {
                        // read viewModel.getStrokeColor(0).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON1GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON1.getValue();
                    }
            }
            // The name is the one two-way value. It is read here for nameEditText, and the inverse
            // listener writes edits back into this same LiveData, which returns as bit 19.
            if ((dirtyFlags & 0xc00000080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(19, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // ageButton9's background, index 8, observed under slot 21.
            if ((dirtyFlags & 0xc00000200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(8)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON9 = viewModel.getBackgroundColor(8);
                    }
                    updateLiveDataRegistration(21, viewModelGetBackgroundColorGridConstantsAGEBUTTON9);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON9 != null) {
                        // read viewModel.getBackgroundColor(8).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON9GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON9.getValue();
                    }
            }
            // ageButton1's text color, index 0, observed under slot 22.
            if ((dirtyFlags & 0xc00000400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(0)
                        viewModelGetTextColorGridConstantsAGEBUTTON1 = viewModel.getTextColor(0);
                    }
                    updateLiveDataRegistration(22, viewModelGetTextColorGridConstantsAGEBUTTON1);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON1 != null) {
                        // read viewModel.getTextColor(0).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON1GetValue = viewModelGetTextColorGridConstantsAGEBUTTON1.getValue();
                    }
            }
            // ageButton4's stroke, index 3, observed under slot 23.
            if ((dirtyFlags & 0xc00000800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(3)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON4 = viewModel.getStrokeColor(3);
                    }
                    updateLiveDataRegistration(23, viewModelGetStrokeColorGridConstantsAGEBUTTON4);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON4 != null) {
                        // read viewModel.getStrokeColor(3).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON4GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON4.getValue();
                    }
            }
            // ageButton3's stroke, index 2, observed under slot 26.
            if ((dirtyFlags & 0xc00004000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(2)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON3 = viewModel.getStrokeColor(2);
                    }
                    updateLiveDataRegistration(26, viewModelGetStrokeColorGridConstantsAGEBUTTON3);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON3 != null) {
                        // read viewModel.getStrokeColor(2).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON3GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON3.getValue();
                    }
            }
            // ageButton2's text color, index 1, observed under slot 27.
            if ((dirtyFlags & 0xc00008000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(1)
                        viewModelGetTextColorGridConstantsAGEBUTTON2 = viewModel.getTextColor(1);
                    }
                    updateLiveDataRegistration(27, viewModelGetTextColorGridConstantsAGEBUTTON2);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON2 != null) {
                        // read viewModel.getTextColor(1).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON2GetValue = viewModelGetTextColorGridConstantsAGEBUTTON2.getValue();
                    }
            }
            // ageButton2's stroke, index 1, observed under slot 28.
            if ((dirtyFlags & 0xc00010000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(1)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON2 = viewModel.getStrokeColor(1);
                    }
                    updateLiveDataRegistration(28, viewModelGetStrokeColorGridConstantsAGEBUTTON2);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON2 != null) {
                        // read viewModel.getStrokeColor(1).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON2GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON2.getValue();
                    }
            }
            // ageButton8's background, index 7, observed under slot 29.
            if ((dirtyFlags & 0xc00020000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(7)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON8 = viewModel.getBackgroundColor(7);
                    }
                    updateLiveDataRegistration(29, viewModelGetBackgroundColorGridConstantsAGEBUTTON8);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON8 != null) {
                        // read viewModel.getBackgroundColor(7).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON8GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON8.getValue();
                    }
            }
            // ageButton3's text color, index 2, observed under slot 30.
            if ((dirtyFlags & 0xc00040000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(2)
                        viewModelGetTextColorGridConstantsAGEBUTTON3 = viewModel.getTextColor(2);
                    }
                    updateLiveDataRegistration(30, viewModelGetTextColorGridConstantsAGEBUTTON3);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON3 != null) {
                        // read viewModel.getTextColor(2).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON3GetValue = viewModelGetTextColorGridConstantsAGEBUTTON3.getValue();
                    }
            }
            // The loading flag comes from a StateFlow. Its value is read directly from the flow,
            // and a null flow or value unboxes to false, which is then passed to setVisibility for
            // loadingBar.
            if ((dirtyFlags & 0xc00080000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // The StateFlow registration needs the lifecycle owner given to
                    // setLifecycleOwner in order to collect the flow.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 31, viewModelIsLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
            // ageButton5's stroke, index 4, observed under slot 32.
            if ((dirtyFlags & 0xc00100000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(4)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON5 = viewModel.getStrokeColor(4);
                    }
                    updateLiveDataRegistration(32, viewModelGetStrokeColorGridConstantsAGEBUTTON5);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON5 != null) {
                        // read viewModel.getStrokeColor(4).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON5GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON5.getValue();
                    }
            }
            // ageButton4's text color, index 3, observed under slot 33.
            if ((dirtyFlags & 0xc00200000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor(3)
                        viewModelGetTextColorGridConstantsAGEBUTTON4 = viewModel.getTextColor(3);
                    }
                    updateLiveDataRegistration(33, viewModelGetTextColorGridConstantsAGEBUTTON4);


                    if (viewModelGetTextColorGridConstantsAGEBUTTON4 != null) {
                        // read viewModel.getTextColor(3).getValue()
                        viewModelGetTextColorGridConstantsAGEBUTTON4GetValue = viewModelGetTextColorGridConstantsAGEBUTTON4.getValue();
                    }
            }
            // ageButton6's stroke, index 5, observed under slot 34.
            if ((dirtyFlags & 0xc00400000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStrokeColor(5)
                        viewModelGetStrokeColorGridConstantsAGEBUTTON6 = viewModel.getStrokeColor(5);
                    }
                    updateLiveDataRegistration(34, viewModelGetStrokeColorGridConstantsAGEBUTTON6);


                    if (viewModelGetStrokeColorGridConstantsAGEBUTTON6 != null) {
                        // read viewModel.getStrokeColor(5).getValue()
                        viewModelGetStrokeColorGridConstantsAGEBUTTON6GetValue = viewModelGetStrokeColorGridConstantsAGEBUTTON6.getValue();
                    }
            }
            // ageButton1's background, index 0, observed under slot 35.
            if ((dirtyFlags & 0xc00800000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(0)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON1 = viewModel.getBackgroundColor(0);
                    }
                    updateLiveDataRegistration(35, viewModelGetBackgroundColorGridConstantsAGEBUTTON1);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON1 != null) {
                        // read viewModel.getBackgroundColor(0).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON1GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON1.getValue();
                    }
            }
            // ageButton7's background, index 6, observed under slot 37.
            if ((dirtyFlags & 0xc02000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackgroundColor(6)
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON7 = viewModel.getBackgroundColor(6);
                    }
                    updateLiveDataRegistration(37, viewModelGetBackgroundColorGridConstantsAGEBUTTON7);


                    if (viewModelGetBackgroundColorGridConstantsAGEBUTTON7 != null) {
                        // read viewModel.getBackgroundColor(6).getValue()
                        viewModelGetBackgroundColorGridConstantsAGEBUTTON7GetValue = viewModelGetBackgroundColorGridConstantsAGEBUTTON7.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00800000000L) != 0) {

            // Write phase. Each view update repeats the mask of its read block, so a value is
            // written exactly when it was just read, and a local left at its default is never
            // written. Example: bit 35 alone updates only ageButton1's tint.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton1, viewModelGetBackgroundColorGridConstantsAGEBUTTON1GetValue);
        }
        if ((dirtyFlags & 0xc00000400000L) != 0) {

            // ageButton1's text color, bit 22.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton1, viewModelGetTextColorGridConstantsAGEBUTTON1GetValue);
        }
        // Bit 47 comes only from the initial -1 and from invalidateAll, since setters and handlers
        // set other bits. So this block of one-time wiring runs on the first pass and after each
        // full invalidation, never on ordinary value changes.
        if ((dirtyFlags & 0x800000000000L) != 0) {

            // ageButton1 to ageButton9 receive callbacks 1 to 9. Each listener carries its own
            // number, so the order of these calls has no effect.
            this.ageButton1.setOnClickListener(mCallback1);
            this.ageButton2.setOnClickListener(mCallback2);
            this.ageButton3.setOnClickListener(mCallback3);
            this.ageButton4.setOnClickListener(mCallback4);
            this.ageButton5.setOnClickListener(mCallback5);
            this.ageButton6.setOnClickListener(mCallback6);
            this.ageButton7.setOnClickListener(mCallback7);
            this.ageButton8.setOnClickListener(mCallback8);
            this.ageButton9.setOnClickListener(mCallback9);
            // The panel's main button label comes from the save_child_label string resource and is
            // set only on a full rebind, unlike the extra button text, which follows a variable.
            this.buttonPanel.setMainButtonText(getRoot().getResources().getString(org.readium.r2.testapp.R.string.save_child_label));
            // Note the crossing: genderFemale receives callback 11 (selectFemale) and genderMale
            // receives callback 10 (selectMale).
            this.genderFemale.setOnClickListener(mCallback11);
            this.genderMale.setOnClickListener(mCallback10);
            // loadingBar and materialToolbar receive the same flag pattern (false, true, false,
            // false) from applySystemWindowsMargin, once per full rebind.
            org.readium.r2.testapp.utils.CustomBindingAdapters.applySystemWindowsMargin(this.loadingBar, false, true, false, false);
            org.readium.r2.testapp.utils.CustomBindingAdapters.applySystemWindowsMargin(this.materialToolbar, false, true, false, false);
            // No before-, during- or after-change callback is given, so the inverse listener is
            // the only receiver of text changes and pushes each edit into viewModel.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc00000020000L) != 0) {

            // ageButton1's stroke, bit 17.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton1, viewModelGetStrokeColorGridConstantsAGEBUTTON1GetValue);
        }
        if ((dirtyFlags & 0xc00000000400L) != 0) {

            // ageButton2's background, bit 10.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton2, viewModelGetBackgroundColorGridConstantsAGEBUTTON2GetValue);
        }
        if ((dirtyFlags & 0xc00008000000L) != 0) {

            // ageButton2's text color, bit 27.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton2, viewModelGetTextColorGridConstantsAGEBUTTON2GetValue);
        }
        if ((dirtyFlags & 0xc00010000000L) != 0) {

            // ageButton2's stroke, bit 28.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton2, viewModelGetStrokeColorGridConstantsAGEBUTTON2GetValue);
        }
        if ((dirtyFlags & 0xc00000000008L) != 0) {

            // ageButton3's background, bit 3.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton3, viewModelGetBackgroundColorGridConstantsAGEBUTTON3GetValue);
        }
        if ((dirtyFlags & 0xc00040000000L) != 0) {

            // ageButton3's text color, bit 30.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton3, viewModelGetTextColorGridConstantsAGEBUTTON3GetValue);
        }
        if ((dirtyFlags & 0xc00004000000L) != 0) {

            // ageButton3's stroke, bit 26.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton3, viewModelGetStrokeColorGridConstantsAGEBUTTON3GetValue);
        }
        if ((dirtyFlags & 0xc00000000020L) != 0) {

            // ageButton4's background, bit 5.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton4, viewModelGetBackgroundColorGridConstantsAGEBUTTON4GetValue);
        }
        if ((dirtyFlags & 0xc00200000000L) != 0) {

            // ageButton4's text color, bit 33.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton4, viewModelGetTextColorGridConstantsAGEBUTTON4GetValue);
        }
        if ((dirtyFlags & 0xc00000800000L) != 0) {

            // ageButton4's stroke, bit 23.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton4, viewModelGetStrokeColorGridConstantsAGEBUTTON4GetValue);
        }
        if ((dirtyFlags & 0xc00000000200L) != 0) {

            // ageButton5's background, bit 9.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton5, viewModelGetBackgroundColorGridConstantsAGEBUTTON5GetValue);
        }
        if ((dirtyFlags & 0xc00000010000L) != 0) {

            // ageButton5's text color, bit 16.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton5, viewModelGetTextColorGridConstantsAGEBUTTON5GetValue);
        }
        if ((dirtyFlags & 0xc00100000000L) != 0) {

            // ageButton5's stroke, bit 32.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton5, viewModelGetStrokeColorGridConstantsAGEBUTTON5GetValue);
        }
        if ((dirtyFlags & 0xc00000001000L) != 0) {

            // ageButton6's background, bit 12.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton6, viewModelGetBackgroundColorGridConstantsAGEBUTTON6GetValue);
        }
        if ((dirtyFlags & 0xc00000000080L) != 0) {

            // ageButton6's text color, bit 7.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton6, viewModelGetTextColorGridConstantsAGEBUTTON6GetValue);
        }
        if ((dirtyFlags & 0xc00400000000L) != 0) {

            // ageButton6's stroke, bit 34.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton6, viewModelGetStrokeColorGridConstantsAGEBUTTON6GetValue);
        }
        if ((dirtyFlags & 0xc02000000000L) != 0) {

            // ageButton7's background, bit 37.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton7, viewModelGetBackgroundColorGridConstantsAGEBUTTON7GetValue);
        }
        if ((dirtyFlags & 0xc00000000001L) != 0) {

            // ageButton7's text color, bit 0.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton7, viewModelGetTextColorGridConstantsAGEBUTTON7GetValue);
        }
        if ((dirtyFlags & 0xc00000008000L) != 0) {

            // ageButton7's stroke, bit 15.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton7, viewModelGetStrokeColorGridConstantsAGEBUTTON7GetValue);
        }
        if ((dirtyFlags & 0xc00020000000L) != 0) {

            // ageButton8's background, bit 29.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton8, viewModelGetBackgroundColorGridConstantsAGEBUTTON8GetValue);
        }
        if ((dirtyFlags & 0xc00000000040L) != 0) {

            // ageButton8's text color, bit 6.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton8, viewModelGetTextColorGridConstantsAGEBUTTON8GetValue);
        }
        if ((dirtyFlags & 0xc00000000800L) != 0) {

            // ageButton8's stroke, bit 11.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton8, viewModelGetStrokeColorGridConstantsAGEBUTTON8GetValue);
        }
        if ((dirtyFlags & 0xc00000200000L) != 0) {

            // ageButton9's background, bit 21.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.ageButton9, viewModelGetBackgroundColorGridConstantsAGEBUTTON9GetValue);
        }
        if ((dirtyFlags & 0xc00000000100L) != 0) {

            // ageButton9's text color, bit 8.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.ageButton9, viewModelGetTextColorGridConstantsAGEBUTTON9GetValue);
        }
        if ((dirtyFlags & 0xc00000000002L) != 0) {

            // ageButton9's stroke, bit 1.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.ageButton9, viewModelGetStrokeColorGridConstantsAGEBUTTON9GetValue);
        }
        if ((dirtyFlags & 0x840000000000L) != 0) {

            // Visibility is set on the included panel's root view, so the whole panel, main and
            // extra buttons alike, is shown or hidden together.
            this.buttonPanel.getRoot().setVisibility(isPanelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x880000000000L) != 0) {

            // Bit 43 or bit 47. The text is handed to the panel as given, null included.
            this.buttonPanel.setExtraButtonText(extraButtonText);
        }
        if ((dirtyFlags & 0x820000000000L) != 0) {

            // Bit 41 or bit 47. The boxed value reaches the panel unchanged.
            this.buttonPanel.setIsExtraButtonVisible(isExtraButtonVisible);
        }
        if ((dirtyFlags & 0xc00000002000L) != 0) {

            // Bit 13 or a model or full rebind. A null can-submit value reaches the panel as null.
            this.buttonPanel.setIsMainButtonEnabled(viewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0xc00000000010L) != 0) {

            // Bit 4 or a model or full rebind. A null error text clears the field's error display.
            this.childNameWrapper.setError(contextKtGetStringNullableGetRootGetContextViewModelNameErrorGetValue);
        }
        if ((dirtyFlags & 0xc00000040004L) != 0) {

            // genderFemale's background from the female config, bit 18 or bit 2.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.genderFemale, viewModelGetBackgroundColorLiveViewModelFemaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0xc00001000004L) != 0) {

            // genderFemale's text color, bit 24 or bit 2.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.genderFemale, viewModelGetTextColorLiveViewModelFemaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0xc08000000004L) != 0) {

            // genderFemale's stroke, bit 39 or bit 2.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.genderFemale, viewModelGetStrokeColorLiveViewModelFemaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0xc00002004000L) != 0) {

            // genderMale's background from the male config, bit 25 or bit 14.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setBackgroundTint(this.genderMale, viewModelGetBackgroundColorLiveViewModelMaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0xc04000004000L) != 0) {

            // genderMale's text color, bit 38 or bit 14.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setTextColor(this.genderMale, viewModelGetTextColorLiveViewModelMaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0xc01000004000L) != 0) {

            // genderMale's stroke, bit 36 or bit 14.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setStrokeColor(this.genderMale, viewModelGetStrokeColorLiveViewModelMaleButtonConfigGetValue);
        }
        if ((dirtyFlags & 0x810000000000L) != 0) {

            // Bit 40 or bit 47. A change of view model alone does not rewrite the explanation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kidsProfileExplanation, fragmentExplanation);
        }
        if ((dirtyFlags & 0xc00080000000L) != 0) {

            // Bit 31 or a model or full rebind. The adapter receives a plain boolean, so a missing
            // flow counts as not loading.
            org.readium.r2.testapp.utils.CustomBindingAdapters.setVisibility(this.loadingBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x900000000000L) != 0) {

            // Bit 44 or bit 47. The title goes into the slot-2 TextView, not into the toolbar.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentTitle);
        }
        if ((dirtyFlags & 0xc00000080000L) != 0) {

            // Writes the model's name into the field on bit 19 or on a model switch. Because the
            // inverse listener writes edits into the same LiveData, each keystroke returns here as
            // a bit 19 change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGetValue);
        }
        // Runs the included panel's pending bindings now, after the panel setters above have been
        // called, so the panel shows the new values in the same pass.
        executeBindingsOn(buttonPanel);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives the number stored in each mCallback. Age cases 1 to 9 call pressButton with the
        // number minus one, case 10 calls selectMale and case 11 calls selectFemale. Each case
        // reads mViewModel once and does nothing when it is null, so taps before setViewModel have
        // no effect.
        switch(sourceId) {
            // ageButton2: source 2 becomes pressButton(1).
            case 2: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The index passed is the button number minus one, the same index the read
                    // phase uses for this button's colors, so the press and the button's colors
                    // refer to the same position.
                    viewModel.pressButton(1);
                }
                break;
            }
            // ageButton9: source 9 becomes pressButton(8).
            case 9: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(8);
                }
                break;
            }
            // ageButton1: source 1 becomes pressButton(0), the lowest index.
            case 1: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(0);
                }
                break;
            }
            // ageButton8: source 8 becomes pressButton(7).
            case 8: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(7);
                }
                break;
            }
            // ageButton7: source 7 becomes pressButton(6).
            case 7: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(6);
                }
                break;
            }
            // genderFemale: source 11 calls selectFemale. This case and case 10 read only the view
            // model, not the grid constants.
            case 11: {
                // localize variables for thread safety
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectFemale();
                }
                break;
            }
            // ageButton6: source 6 becomes pressButton(5).
            case 6: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(5);
                }
                break;
            }
            // ageButton5: source 5 becomes pressButton(4).
            case 5: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(4);
                }
                break;
            }
            // ageButton4: source 4 becomes pressButton(3).
            case 4: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(3);
                }
                break;
            }
            // genderMale: source 10 calls selectMale. The resulting color change returns through
            // the male config slots 14, 25, 36 and 38.
            case 10: {
                // localize variables for thread safety
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectMale();
                }
                break;
            }
            // ageButton3: source 3 becomes pressButton(2). Each case ends with break, so exactly
            // one action runs per tap.
            case 3: {
                // localize variables for thread safety
                // gridConstants
                org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes gridConstants = mGridConstants;
                // viewModel
                org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressButton(2);
                }
                break;
            }
        }
    }

}
