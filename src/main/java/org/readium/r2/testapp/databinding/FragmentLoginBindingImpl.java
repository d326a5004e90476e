/*
 * Binds the login screen's views to a LoginViewModel in both directions. Username and password
 * text, their error messages and the log-in button's enabled state follow the model's LiveData,
 * and edits typed into the two text fields are written back into the model's MutableLiveData.
 * Setters and LiveData callbacks only set bits in a shared dirty mask under the object's lock and
 * then ask for a rebind. executeBindings later takes and clears that mask and updates just the
 * views whose bits are set. Bit 0x40 means a full refresh and is the only bit that installs the
 * text watchers, so the first pass after construction must run with it set.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by resource id, and each id maps to its
        // slot in the bindings array that mapBindings builds, slots 6 to 16; slots 0 to 5 hold the
        // root and the views the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 6);
        sViewsWithIds.put(R.id.username_label, 7);
        sViewsWithIds.put(R.id.password_label, 8);
        sViewsWithIds.put(R.id.forgot_password, 9);
        sViewsWithIds.put(R.id.register_text, 10);
        sViewsWithIds.put(R.id.or_label, 11);
        sViewsWithIds.put(R.id.or_line_left, 12);
        sViewsWithIds.put(R.id.or_line_right, 13);
        sViewsWithIds.put(R.id.facebook_sign_up, 14);
        sViewsWithIds.put(R.id.twitter_sign_up, 15);
        sViewsWithIds.put(R.id.google_sign_up, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener passwordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the password field's text changes: it reads the current text and stores it in
        // viewmodel.password. If no viewmodel is set, or its password LiveData is null, the edit
        // is dropped and the model keeps its old value. While this binding observes that LiveData,
        // the store comes back through onFieldChange with local id 4, sets bit 0x10 and writes the
        // same text back to the field on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.getValue()
            //         is viewmodel.password.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;
            // viewmodel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPassword = null;
            // viewmodel
            org.readium.r2.testapp.login.viewmodels.LoginViewModel viewmodel = mViewmodel;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPassword = viewmodel.getPassword();

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {




                    viewmodelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener usernameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the password listener but for usernameField and viewmodel.username; the edit is
        // lost when either the viewmodel or its username LiveData is null, and a stored value
        // returns through local id 1 and bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewmodel.username.getValue()
            //         is viewmodel.username.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameField);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.username != null
            boolean viewmodelUsernameJavaLangObjectNull = false;
            // viewmodel.username
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelUsername = null;
            // viewmodel
            org.readium.r2.testapp.login.viewmodels.LoginViewModel viewmodel = mViewmodel;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelUsername = viewmodel.getUsername();

                viewmodelUsernameJavaLangObjectNull = (viewmodelUsername) != (null);
                if (viewmodelUsernameJavaLangObjectNull) {




                    viewmodelUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per source, as listed in the mapping at the end of the class; every read and write
     * happens inside synchronized(this) because setters and LiveData callbacks can change it while
     * executeBindings is taking it. The all-ones start value is replaced by invalidateAll in the
     * constructor, which leaves only 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 17-slot array with the tagged views and the
     * views listed in sViewsWithIds; the private constructor then casts each slot to its view
     * type.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, ids 0 to 4, matching the LiveData
        // registrations in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the tags that marked these views for mapBindings, then setRootTag marks the root
        // as belonging to this binding.
        this.logIn.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordField.setTag(null);
        this.passwordWrapper.setTag(null);
        this.usernameField.setTag(null);
        this.usernameWrapper.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass reads every model value and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every update mask (0x61, 0x62, 0x64,
                // 0x68, 0x70), so on its own it forces every view to refresh and any other bit
                // would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local mask is checked, because this binding holds no nested bindings whose
            // pending work would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the variable id routed to setViewmodel; any other id leaves the binding unchanged
        // and returns false, so the caller can tell the variable does not belong to this layout.
        if (22 == variableId) {
            setViewmodel((org.readium.r2.testapp.login.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable org.readium.r2.testapp.login.viewmodels.LoginViewModel Viewmodel) {
        // Bit 0x20 is in every update mask, so a new viewmodel makes each LiveData be re-read from
        // it and each observer slot be moved to it. With a null viewmodel every LiveData read is
        // skipped, the observers are dropped and the log-in button is disabled because safeUnbox
        // turns the missing Boolean into false.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged reports the change of this binding's own bindable viewmodel
        // property; requestRebind then schedules executeBindings instead of running it here.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id that was passed to updateLiveDataRegistration; returning true
        // tells the base class that a rebind is needed, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelUsernameError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelAreFieldsFull((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelPasswordError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelUsernameError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelUsernameError, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports; any other field id is ignored
        // and returns false. The four helpers below follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAreFieldsFull(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelAreFieldsFull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPasswordError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and resets it in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits and is handled by the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String viewmodelUsernameErrorGetValueJavaLangString = null;
        java.lang.String viewmodelUsernameGetValueJavaLangString = null;
        boolean viewmodelAreFieldsFullGetValueBoolean = false;
        java.lang.String viewmodelPasswordErrorGetValueJavaLangString = null;
        java.lang.String viewmodelPasswordGetValueJavaLangString = null;
        // model getters
        java.lang.Integer viewmodelUsernameErrorGetValue = null;
        java.lang.Integer viewmodelPasswordErrorGetValue = null;
        org.readium.r2.testapp.login.viewmodels.LoginViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelUsernameError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelUsername = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelAreFieldsFull = null;
        java.lang.Boolean viewmodelAreFieldsFullGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPassword = null;

        // 0x7f covers bits 0 to 6, so no model value is read when none is set. Each inner block
        // tests its source bit plus 0x20 (viewmodel) and 0x40 (full refresh). For example, a
        // username edit sets only 0x2: 0x62 matches while 0x61, 0x64, 0x68 and 0x70 do not, so
        // only usernameField is rewritten below.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.usernameError
                            viewmodelUsernameError = viewmodel.getUsernameError();
                        }
                        // Points observer slot 0 at the current usernameError LiveData, dropping
                        // the previous one when the viewmodel changed and observing nothing when
                        // it is null; later changes arrive through onFieldChange with id 0.
                        updateLiveDataRegistration(0, viewmodelUsernameError);

                        if (viewmodelUsernameError != null) {
                            // read viewmodel.usernameError.getValue()
                            viewmodelUsernameErrorGetValue = viewmodelUsernameError.getValue();
                        }
                        // read ContextKt.getStringNullable(viewmodel.usernameError.getValue())
                        viewmodelUsernameErrorGetValueJavaLangString = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewmodelUsernameErrorGetValue);
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.passwordError
                            viewmodelPasswordError = viewmodel.getPasswordError();
                        }
                        updateLiveDataRegistration(3, viewmodelPasswordError);

                        if (viewmodelPasswordError != null) {
                            // read viewmodel.passwordError.getValue()
                            viewmodelPasswordErrorGetValue = viewmodelPasswordError.getValue();
                        }
                        // read ContextKt.getStringNullable(viewmodel.passwordError.getValue())
                        viewmodelPasswordErrorGetValueJavaLangString = org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(getRoot().getContext(), viewmodelPasswordErrorGetValue);
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.username
                            viewmodelUsername = viewmodel.getUsername();
                        }
                        updateLiveDataRegistration(1, viewmodelUsername);

                        if (viewmodelUsername != null) {
                            // read viewmodel.username.getValue()
                            viewmodelUsernameGetValueJavaLangString = viewmodelUsername.getValue();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.areFieldsFull
                            viewmodelAreFieldsFull = viewmodel.getAreFieldsFull();
                        }
                        updateLiveDataRegistration(2, viewmodelAreFieldsFull);

                        if (viewmodelAreFieldsFull != null) {
                            // read viewmodel.areFieldsFull.getValue()
                            viewmodelAreFieldsFullGetValue = viewmodelAreFieldsFull.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.areFieldsFull.getValue())
                        viewmodelAreFieldsFullGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAreFieldsFullGetValue);
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.password
                            viewmodelPassword = viewmodel.getPassword();
                        }
                        updateLiveDataRegistration(4, viewmodelPassword);

                        if (viewmodelPassword != null) {
                            // read viewmodel.password.getValue()
                            viewmodelPasswordGetValueJavaLangString = viewmodelPassword.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Each view update reuses the mask of the block that read its input, so a view is
            // touched only when that input or the viewmodel changed, or on a full refresh.
            this.logIn.setEnabled(viewmodelAreFieldsFullGetValueBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, viewmodelPasswordGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watchers are installed only on a full refresh (0x40), meaning the first pass
            // after construction or after invalidateAll. They carry the inverse listeners that
            // copy typed text back into the viewmodel.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.passwordWrapper.setError(viewmodelPasswordErrorGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameField, viewmodelUsernameGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.usernameWrapper.setError(viewmodelUsernameErrorGetValueJavaLangString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.usernameError
        flag 1 (0x2L): viewmodel.username
        flag 2 (0x4L): viewmodel.areFieldsFull
        flag 3 (0x8L): viewmodel.passwordError
        flag 4 (0x10L): viewmodel.password
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
