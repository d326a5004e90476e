/*
 * Connects the parental gate dialog's views to a parental-gate view model in both directions.
 * Setting the view model, or a change in either of its two observed LiveData values, raises a
 * dirty bit. executeBindings snapshots the bits, reads the answer and answer-error values, and
 * re-registers observers on whichever LiveData objects are current. It then updates the answer
 * text, the error shown on the wrapper and whether the submit button is enabled. Text typed into
 * the answer field travels the other way, through an inverse listener that writes it back into the
 * answer LiveData. The bits are 0x1 for an answer change, 0x2 for an error change, 0x4 for a
 * replaced view model and 0x8 for a full invalidate.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.utils.extensions.ContextKt;

public class FragmentSwitchUserParentalGateDialogBindingImpl extends FragmentSwitchUserParentalGateDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only the views that need no binding expressions are
        // looked up by id, into slots 4 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.readium.r2.testapp.R.id.title, 4);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.explanation, 5);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.back_button, 6);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.equation, 7);
        sViewsWithIds.put(org.readium.r2.testapp.R.id.equation_end, 8);
    }
    /**
     * The root constraint layout, held in slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Fired by the text watcher installed in executeBindings. If the view model or its answer
     * LiveData is null, the typed text is dropped rather than stored.
     */
    private androidx.databinding.InverseBindingListener answerFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.answer.value
            //         is viewmodel.answer.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(answerField);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.answer
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAnswer = null;
            // viewmodel
            org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel viewmodel = mViewmodel;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelAnswer = viewmodel.getAnswer();

                if (viewmodelAnswer != null) {
                    // Setting the value notifies the observer registered as local field 0, which
                    // raises bit 0x1 and schedules setText with the same string.
                    viewmodelAnswer.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSwitchUserParentalGateDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the answer wrapper, 2 the answer field, 3 the submit
        // button, and 4 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchUserParentalGateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the answer LiveData and 1 is the answer-error LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.answerField.setTag(null);
        this.answerWrapper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitAnswer.setTag(null);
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
        // Only variable id 22 is accepted. Any other id leaves state untouched and returns false.
        if (22 == variableId) {
            setViewmodel((org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 makes both the answer branch (0xd) and the error branch (0xe) of
            // executeBindings rerun, without reinstalling the text watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which LiveData reported the change. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAnswer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelAnswerError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelAnswer(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAnswer, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the value change itself; any other field id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelAnswerError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelAnswerError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes that arrive mid-bind
        // set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelAnswerValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAnswer = null;
        boolean viewmodelAnswerErrorGetValueNull = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelAnswerError = null;
        java.lang.Integer viewmodelAnswerErrorGetValue = null;
        java.lang.String viewmodelAnswerErrorText = null;

        // 0xf matches any of the four bits; the inner masks decide which values are actually read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x1, 0x4 and 0x8. The answer is reread when its value changes, when the
            // view model changes, or when everything is invalid.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.answer
                        viewmodelAnswer = viewmodel.getAnswer();
                    }
                    // Moves observation from any earlier answer LiveData to the current one, or
                    // clears it when the view model is null. A later value change then lands in
                    // onChangeViewmodelAnswer.
                    updateLiveDataRegistration(0, viewmodelAnswer);


                    if (viewmodelAnswer != null) {
                        // read viewmodel.answer.value
                        viewmodelAnswerValue = viewmodelAnswer.getValue();
                    }
            }
            // 0xe covers 0x2, 0x4 and 0x8. For example, a new error value alone gives flags 0x2,
            // so only this branch and the wrapper and button updates at the end run.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.answerError
                        viewmodelAnswerError = viewmodel.getAnswerError();
                    }
                    updateLiveDataRegistration(1, viewmodelAnswerError);


                    // When the view model or its error LiveData is null, the value stays null, so
                    // the submit button ends up enabled.
                    if (viewmodelAnswerError != null) {
                        // read viewmodel.answerError.getValue()
                        viewmodelAnswerErrorGetValue = viewmodelAnswerError.getValue();
                    }

                    // the submit button is enabled only while there is no error
                    viewmodelAnswerErrorGetValueNull = (viewmodelAnswerErrorGetValue) == (null);
                    // read ContextKt.getStringNullable(root.getContext(), viewmodel.answerError.getValue())
                    viewmodelAnswerErrorText = ContextKt.getStringNullable(getRoot().getContext(), viewmodelAnswerErrorGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for the same bits as the answer read above. A null answer is passed on as null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerField, viewmodelAnswerValue);
        }
        // Only a full invalidate installs the watcher, so the inverse listener is attached once
        // per invalidateAll rather than on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.answerField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, answerFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The error text comes from ContextKt.getStringNullable, applied to the current error
            // value using the root view's context.
            this.answerWrapper.setError(viewmodelAnswerErrorText);
            this.submitAnswer.setEnabled(viewmodelAnswerErrorGetValueNull);
        }
    }
}
