/*
 * Connects the account report form to a ReportViewModel. The subject and message fields stay in
 * two-way sync with the view model's MutableLiveData. Each field's wrapper shows an error string
 * resolved from an Integer LiveData, and the send button's enabled state follows areFieldsFull.
 * Observer callbacks and setViewmodel only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads and re-observes only the affected
 * LiveData, and updates only the views tied to them. Bits 0-4 match observer slots 0-4, bit 5 is
 * the view model itself, and bit 6 forces everything.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.account.viewmodels.ReportViewModel;
import org.readium.r2.testapp.utils.extensions.ContextKt;

public class FragmentAccountReportBindingImpl extends FragmentAccountReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the views that have no binding expressions to their slot in the bindings array, so
        // mapBindings can place them at indices 6-11, after the bound views at 0-5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_toolbar, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.explanation_end, 8);
        sViewsWithIds.put(R.id.explanation, 9);
        sViewsWithIds.put(R.id.subject_label, 10);
        sViewsWithIds.put(R.id.message_label, 11);
    }

    /**
     * Runs when the message field's text changes and pushes that text into viewmodel.message. If
     * no view model is set, or its message LiveData is null, the edit is dropped. Setting the
     * value fires the slot-3 observer, which marks 0x8 dirty, so the next pass writes the value
     * back to the field.
     */
    private InverseBindingListener messageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.message.value
            //         is viewmodel.message.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(message);
            // localize variables for thread safety
            // viewmodel.message != null
            boolean viewmodelMessageJavaLangObjectNull = false;
            // viewmodel.message
            MutableLiveData<String> viewmodelMessage = null;
            // viewmodel
            ReportViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelMessage = viewmodel.getMessage();

                viewmodelMessageJavaLangObjectNull = (viewmodelMessage) != (null);
                if (viewmodelMessageJavaLangObjectNull) {




                    viewmodelMessage.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the message listener for the subject field. It writes into viewmodel.subject, whose
     * slot-1 observer then marks 0x2 dirty.
     */
    private InverseBindingListener subjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.subject.value
            //         is viewmodel.subject.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(subject);
            // localize variables for thread safety
            // viewmodel.subject != null
            boolean viewmodelSubjectJavaLangObjectNull = false;
            // viewmodel.subject
            MutableLiveData<String> viewmodelSubject = null;
            // viewmodel
            ReportViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSubject = viewmodel.getSubject();

                viewmodelSubjectJavaLangObjectNull = (viewmodelSubject) != (null);
                if (viewmodelSubjectJavaLangObjectNull) {




                    viewmodelSubject.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an array of 12 views: tagged bound views at 0-5 and the
     * sViewsWithIds entries at 6-11.
     */
    public FragmentAccountReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private FragmentAccountReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots (0-4) handled in onFieldChange. The array
        // entries are cast to view types and passed in the superclass's parameter order, so
        // reordering them would assign views to the wrong fields.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Barrier) bindings[8]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, leaving those views with
        // no tag.
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.messageWrapper.setTag(null);
        this.sendReport.setTag(null);
        this.subject.setTag(null);
        this.subjectWrapper.setTag(null);
        setRootTag(root);
        // Queues the first full binding, which also attaches the text watchers that are gated on
        // bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (22 == variableId) {
            setViewmodel((org.readium.r2.testapp.account.viewmodels.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable org.readium.r2.testapp.account.viewmodels.ReportViewModel Viewmodel) {

        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMessageError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelSubject((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelAreFieldsFull((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelSubjectError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which is the LiveData's own value, sets a bit (0x1 here) and returns true.
     * Any other fieldId returns false and schedules nothing.
     */
    private boolean onChangeViewmodelMessageError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelMessageError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2 so the next pass re-reads subject and refreshes the subject field.
     */
    private boolean onChangeViewmodelSubject(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSubject, int fieldId) {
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
    /**
     * Sets 0x4 so the next pass re-reads areFieldsFull and updates the send button.
     */
    private boolean onChangeViewmodelAreFieldsFull(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelAreFieldsFull, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8 so the next pass re-reads message and refreshes the message field.
     */
    private boolean onChangeViewmodelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10 so the next pass re-resolves the subject error string.
     */
    private boolean onChangeViewmodelSubjectError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelSubjectError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change arriving during the pass sets fresh
        // bits for the next pass instead of being wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel.messageError != null
        boolean viewmodelMessageErrorJavaLangObjectNull = false;
        // viewmodel.messageError.getValue()
        java.lang.Integer viewmodelMessageErrorGetValue = null;
        // viewmodel.messageError
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelMessageError = null;
        // viewmodel
        ReportViewModel viewmodel = mViewmodel;
        // viewmodel.subject != null
        boolean viewmodelSubjectJavaLangObjectNull = false;
        // androidxDatabindingViewDataBindingSafeUnboxViewmodelAreFieldsFullGetValue
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelAreFieldsFullGetValue = false;
        // viewmodel.areFieldsFull.getValue()
        java.lang.Boolean viewmodelAreFieldsFullGetValue = null;
        // viewmodel.areFieldsFull
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelAreFieldsFull = null;
        // string resolved from viewmodel.messageError.getValue()
        java.lang.String viewmodelMessageErrorGetValueInt0ToiString = null;
        // viewmodel.subjectError.getValue()
        java.lang.Integer viewmodelSubjectErrorGetValue = null;
        // viewmodel.message
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMessage = null;
        // viewmodel.subjectError
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelSubjectError = null;
        // viewmodel.subject
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSubject = null;
        // string resolved from viewmodel.subjectError.getValue()
        java.lang.String viewmodelSubjectErrorGetValueInt0ToiString = null;
        // viewmodel.message.getValue()
        java.lang.String viewmodelMessageGetValue = null;
        // viewmodel.subject != null ? viewmodel.subject.getValue() : null
        java.lang.String viewmodelSubjectJavaLangObjectNullViewmodelSubjectGetValue = null;
        // android.content.Context
        android.content.Context androidContentContext = null;

        // 0x7f covers bits 0-6. When none are set, all reads are skipped, and none of the view
        // updates below run either.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a messageError change sets only 0x1. Since 0x1 & 0x61 is nonzero this
            // block runs, while 0x1 & 0x62 is zero, so the subject block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.messageError
                    viewmodelMessageError = viewmodel.getMessageError();
                }
                // Points observer slot 0 at the LiveData just read, or at null when there is no
                // view model. Later changes to it then arrive in onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, viewmodelMessageError);

                    // viewmodel.messageError != null
                    viewmodelMessageErrorJavaLangObjectNull = (viewmodelMessageError) != (null);
                    // viewmodel.messageError != null ? viewmodel.messageError.getValue() : null
                    viewmodelMessageErrorGetValue = viewmodelMessageErrorJavaLangObjectNull ? viewmodelMessageError.getValue() : null;
                // read !getRoot().getContext()
                androidContentContext = getRoot().getContext();
                // read org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(!getRoot().getContext(), viewmodel.messageError != null ? viewmodel.messageError.getValue() : null)
                viewmodelMessageErrorGetValueInt0ToiString = ContextKt.getStringNullable(androidContentContext, viewmodelMessageErrorGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.subject
                    viewmodelSubject = viewmodel.getSubject();
                }
                updateLiveDataRegistration(1, viewmodelSubject);

                    // viewmodel.subject != null
                    viewmodelSubjectJavaLangObjectNull = (viewmodelSubject) != (null);
                // The subject text is read only when the LiveData exists. Otherwise it stays null,
                // and the field is given null text.
                if (viewmodelSubjectJavaLangObjectNull) {


                    viewmodelSubjectJavaLangObjectNullViewmodelSubjectGetValue = viewmodelSubject.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.areFieldsFull
                    viewmodelAreFieldsFull = viewmodel.getAreFieldsFull();
                }
                updateLiveDataRegistration(2, viewmodelAreFieldsFull);

                    // viewmodel.areFieldsFull != null ? viewmodel.areFieldsFull.getValue() : null
                    viewmodelAreFieldsFullGetValue = (viewmodelAreFieldsFull) != (null) ? viewmodelAreFieldsFull.getValue() : null;
                    // androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.areFieldsFull != null ? viewmodel.areFieldsFull.getValue() : null)
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelAreFieldsFullGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAreFieldsFullGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.message
                    viewmodelMessage = viewmodel.getMessage();
                }
                updateLiveDataRegistration(3, viewmodelMessage);

                    // viewmodel.message != null
                if ((viewmodelMessage) != (null)) {


                    // Without a view model or a message LiveData, this stays null and the message
                    // field gets null text.
                    viewmodelMessageGetValue = viewmodelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.subjectError
                    viewmodelSubjectError = viewmodel.getSubjectError();
                }
                updateLiveDataRegistration(4, viewmodelSubjectError);

                    // viewmodel.subjectError != null ? viewmodel.subjectError.getValue() : null
                    viewmodelSubjectErrorGetValue = (viewmodelSubjectError) != (null) ? viewmodelSubjectError.getValue() : null;
                // read !getRoot().getContext()
                androidContentContext = getRoot().getContext();
                // read org.readium.r2.testapp.utils.extensions.ContextKt.getStringNullable(!getRoot().getContext(), viewmodel.subjectError != null ? viewmodel.subjectError.getValue() : null)
                viewmodelSubjectErrorGetValueInt0ToiString = ContextKt.getStringNullable(androidContentContext, viewmodelSubjectErrorGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // Each view update below is guarded by the same mask as its read. A view changes only
            // when its source LiveData, the view model or a full invalidation is dirty.
            TextViewBindingAdapter.setText(this.message, viewmodelMessageGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Watchers are attached only on a full invalidation, so they are not stacked on every
            // value change. They route typed text to the inverse listeners.
            TextViewBindingAdapter.setTextWatcher(this.message, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, messageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.subject, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, subjectandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Applies the resolved message error string to the wrapper.
            this.messageWrapper.setError(viewmodelMessageErrorGetValueInt0ToiString);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The send button follows areFieldsFull and reads false whenever the value is missing.
            this.sendReport.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelAreFieldsFullGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.subject, viewmodelSubjectJavaLangObjectNullViewmodelSubjectGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Applies the resolved subject error string to the subject wrapper.
            this.subjectWrapper.setError(viewmodelSubjectErrorGetValueInt0ToiString);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewmodel.messageError
        flag 1 (0x2L): viewmodel.subject
        flag 2 (0x4L): viewmodel.areFieldsFull
        flag 3 (0x8L): viewmodel.message
        flag 4 (0x10L): viewmodel.subjectError
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
