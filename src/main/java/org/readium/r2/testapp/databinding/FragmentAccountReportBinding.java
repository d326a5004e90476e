/*
 * Holds typed references to the views of the fragment_account_report layout, namely a toolbar, an
 * explanation text, subject and message inputs with their labels and wrappers, and a send button,
 * along with a bindable ReportViewModel. The constructor only stores the views it is given in
 * parameter order; setViewmodel is left to a subclass. Callers get an instance from inflate or
 * bind, then call setViewmodel; overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.account.viewmodels.ReportViewModel;

/**
 * Abstract so that a subclass supplies setViewmodel and the inherited expression evaluation; every
 * view field is final and assigned once.
 */
public abstract class FragmentAccountReportBinding extends ViewDataBinding {

    @NonNull
    public final View background;

    @NonNull
    public final TextView explanation;

    @NonNull
    public final Barrier explanationEnd;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final TextInputEditText message;

    @NonNull
    public final TextView messageLabel;

    @NonNull
    public final TextInputLayout messageWrapper;

    @NonNull
    public final MaterialButton sendReport;

    @NonNull
    public final TextInputEditText subject;

    @NonNull
    public final TextView subjectLabel;

    @NonNull
    public final TextInputLayout subjectWrapper;

    /**
     * Spelled mViewmodel with a lowercase m after View, matching the setViewmodel and getViewmodel
     * accessors; null until setViewmodel runs.
     */
    @Bindable
    protected ReportViewModel mViewmodel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the view arguments are matched by
     * position, so their order must match the field list.
     */
    protected FragmentAccountReportBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View background, TextView explanation, Barrier explanationEnd,
        MaterialToolbar materialToolbar, TextInputEditText message, TextView messageLabel,
        TextInputLayout messageWrapper, MaterialButton sendReport, TextInputEditText subject,
        TextView subjectLabel, TextInputLayout subjectWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.explanation = explanation;
        this.explanationEnd = explanationEnd;
        this.materialToolbar = materialToolbar;
        this.message = message;
        this.messageLabel = messageLabel;
        this.messageWrapper = messageWrapper;
        this.sendReport = sendReport;
        this.subject = subject;
        this.subjectLabel = subjectLabel;
        this.subjectWrapper = subjectWrapper;
    }

    /**
     * An implementation is expected to store the model and schedule a rebind; null is permitted by
     * the annotation.
     */
    public abstract void setViewmodel(@Nullable ReportViewModel viewmodel);

    @Nullable
    public ReportViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentAccountReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_account_report; root is the parent, and it receives the view
        // only when attachToRoot is true.
        return ViewDataBinding.<FragmentAccountReportBinding>inflateInternal(inflater, R.layout.fragment_account_report, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and attachToRoot false leave the returned root view detached for the caller to
        // place.
        return ViewDataBinding.<FragmentAccountReportBinding>inflateInternal(inflater, R.layout.fragment_account_report, null, false, component);
    }

    public static FragmentAccountReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountReportBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so the view must have been inflated from fragment_account_report.
        return (FragmentAccountReportBinding)bind(component, view, R.layout.fragment_account_report);
    }
}
