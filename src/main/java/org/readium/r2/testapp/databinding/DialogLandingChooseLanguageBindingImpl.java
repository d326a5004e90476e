/*
 * Binds the language-choice dialog in both directions between its autocomplete field and a
 * ChooseLanguageViewModel. On a rebind, the view model's language LiveData is observed, and its
 * code is turned into a display name with LanguageConverter.toLanguageName and written to the
 * field. When the user edits the field, an inverse listener turns the text back into a code with
 * toLanguageCode and stores it in the same LiveData. Setters and LiveData callbacks record work as
 * bits in mDirtyFlags, which executeBindings consumes to refresh only the text, the dropdown
 * adapter or the text watcher.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.login.viewmodels.ChooseLanguageViewModel;

public class DialogLandingChooseLanguageBindingImpl extends DialogLandingChooseLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the wrapper is looked up by id, landing at index 2 of the bindings array; the root
        // and the language field sit at indexes 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language_wrapper, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Nothing is stored unless both the view model and its language LiveData are non-null, so
     * edits made before setViewModel are dropped.
     */
    private androidx.databinding.InverseBindingListener languageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Store the entered language name in the view model as a language code
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(language);
            // localize variables for thread safety
            // viewModel
            org.readium.r2.testapp.login.viewmodels.ChooseLanguageViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.language != null
            boolean viewModelLanguageJavaLangObjectNull = false;
            // viewModel.language
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLanguage1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLanguage1 = viewModel.getLanguage();

                viewModelLanguageJavaLangObjectNull = (viewModelLanguage1) != (null);
                if (viewModelLanguageJavaLangObjectNull) {

                    org.readium.r2.testapp.utils.LanguageConverter.toLanguageCode(language, callbackArg_0);

                    // The stored value is the converted code, not the raw text, so the LiveData
                    // holds the same form that executeBindings turns back into a name.
                    viewModelLanguage1.setValue(org.readium.r2.testapp.utils.LanguageConverter.toLanguageCode(language, callbackArg_0));
                }
            }
        }
    };

    /**
     * Bits: 0x1 the language LiveData changed, 0x2 languagesArrayResource, 0x4 viewModel, 0x8 full
     * refresh. It starts with all bits set until the constructor's invalidateAll sets exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogLandingChooseLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLandingChooseLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which executeBindings uses for the view model's language
        // LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.language.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // These match the ids passed to notifyPropertyChanged in the two setters; any other id
        // returns false.
        if (16 == variableId) {
            setLanguagesArrayResource((Integer) variable);
        }
        else if (21 == variableId) {
            setViewModel((ChooseLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguagesArrayResource(@Nullable Integer LanguagesArrayResource) {
        this.mLanguagesArrayResource = LanguagesArrayResource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChooseLanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read viewModel.getLanguage() and move the observer to
            // that LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the language LiveData; a report from any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLanguage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLanguage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLanguage, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the text dirty, and returning true signals that a rebind is
            // needed.
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // languagesArrayResource
        java.lang.Integer languagesArrayResource = mLanguagesArrayResource;
        // viewModel
        org.readium.r2.testapp.login.viewmodels.ChooseLanguageViewModel viewModel = mViewModel;
        // java.lang.String
        java.lang.String javaLangString = null;
        // androidx.databinding.TwoWay[LanguageConverter.toLanguageName(language, ViewModel.language)]
        java.lang.String androidxDatabindingTwoWayLanguageConverterToLanguageNameLanguageViewModelLanguage = null;
        // LanguageConverter.toLanguageName(language, ViewModel.language)
        java.lang.String lanConvTolanName = null;
        // viewModel.language (androidx.lifecycle.MutableLiveData<java.lang.String>)
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLanguage = null;
        // viewModel.language.getValue() (java.lang.String)
        java.lang.String viewModelLanguageValue = null;

        // 0xd covers a LiveData change (0x1), a new view model (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                // read viewModel.language
                viewModelLanguage = null;
            if (viewModel != null) {
                // read viewModel.language
                viewModelLanguage = viewModel.getLanguage();
            }

            // Re-registering here moves the observer off any earlier LiveData; a null value drops
            // the observation.
            updateLiveDataRegistration(0, viewModelLanguage);


            if (viewModelLanguage != null) {
                // read viewModel.language.getValue()
                viewModelLanguageValue = viewModelLanguage.getValue();
            }
            // read LanguageConverter.toLanguageName(language, ViewModel.language)
            lanConvTolanName = org.readium.r2.testapp.utils.LanguageConverter.toLanguageName(language, viewModelLanguageValue);

            javaLangString = lanConvTolanName;
            // read androidx.databinding.TwoWay[LanguageConverter.toLanguageName(language, ViewModel.language)]
            androidxDatabindingTwoWayLanguageConverterToLanguageNameLanguageViewModelLanguage = javaLangString;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.language, androidxDatabindingTwoWayLanguageConverterToLanguageNameLanguageViewModelLanguage);
        }
        // 0xa rebuilds the adapter when the array resource changes or on a full refresh, passing a
        // null resource through unchanged.
        if ((dirtyFlags & 0xaL) != 0) {

            org.readium.r2.testapp.utils.CustomBindingAdapters.setArrayAdapter(this.language, languagesArrayResource);
        }
        // The watcher that calls languageandroidTextAttrChanged is installed only on a full
        // refresh, not on variable or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.language, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, languageandroidTextAttrChanged);
        }
    }
}
