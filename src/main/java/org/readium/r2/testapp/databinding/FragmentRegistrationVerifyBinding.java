/*
 * Declares the abstract binding for the registration verification layout. It holds final
 * references to that layout's views, including the nested ButtonOverlayBinding for the included
 * button panel, and a bindable view model slot. The static inflate and bind factories resolve the
 * layout through ViewDataBinding.inflateInternal or bind and cast the result to this type. The
 * overloads without a component pass DataBindingUtil's default component. A concrete subclass
 * implements setViewModel and pushes the view model's state into these views.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel;

/**
 * Data binding for the {@code fragment_registration_verify} layout.
 */
public abstract class FragmentRegistrationVerifyBinding extends androidx.databinding.ViewDataBinding {

    /**
     * View background.
     */
    @NonNull
    public final View background;

    /**
     * The buttonPanel variable will bind to the included layout.
     */
    @NonNull
    public final ButtonOverlayBinding buttonPanel;

    /**
     * The text field that contains verification code.
     */
    @NonNull
    public final TextInputEditText codeField;

    /**
     * The text field wrapper that contains verification code.
     * The wrapper shows the error from {@link VerifyEmailOrPhoneViewModel#getVerificationCodeError()}.
     */
    @NonNull
    public final TextInputLayout codeWrapper;

    /**
     * Layout barrier at the end of the explanation.
     */
    @NonNull
    public final Barrier explanationEnd;

    /**
     * The top toolbar.
     */
    @NonNull
    public final MaterialToolbar materialToolbar;

    /**
     * Name label.
     */
    @NonNull
    public final TextView nameLabel;

    /**
     * Explanation label.
     */
    @NonNull
    public final TextView verifyExplanation;

    /**
     * The bound view model.
     */
    @Bindable
    @Nullable
    protected VerifyEmailOrPhoneViewModel mViewModel;

    /**
     * Receives views already found in the inflated hierarchy and stores them as final fields.
     * _localFieldCount tells the base class how many observable slots the subclass tracks, so it
     * must match the slot ids the subclass uses in onFieldChange.
     */
    protected FragmentRegistrationVerifyBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull View background, @NonNull ButtonOverlayBinding buttonPanel,
        @NonNull TextInputEditText codeField, @NonNull TextInputLayout codeWrapper,
        @NonNull Barrier explanationEnd, @NonNull MaterialToolbar materialToolbar,
        @NonNull TextView nameLabel, @NonNull TextView verifyExplanation) {
      super(_bindingComponent, _root, _localFieldCount);
      this.background = background;
      this.buttonPanel = buttonPanel;
      this.codeField = codeField;
      this.codeWrapper = codeWrapper;
      this.explanationEnd = explanationEnd;
      this.materialToolbar = materialToolbar;
      this.nameLabel = nameLabel;
      this.verifyExplanation = verifyExplanation;
    }

    /**
     * Method is used to retrieve {@link VerifyEmailOrPhoneViewModel}.
     *
     * @return {@link VerifyEmailOrPhoneViewModel}
     */
    @Nullable
    public VerifyEmailOrPhoneViewModel getViewModel() {
        // Returns whatever setViewModel last stored, which is null until a view model has been
        // set.
        return mViewModel;
    }

    /**
     * Sets the {@link VerifyEmailOrPhoneViewModel}.
     *
     * @param viewModel {@link VerifyEmailOrPhoneViewModel}
     */
    public abstract void setViewModel(@Nullable VerifyEmailOrPhoneViewModel viewModel);

    /**
     * Convenience overload that supplies the default binding component and delegates to the
     * four-argument inflate.
     */
    @NonNull
    public static FragmentRegistrationVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegistrationVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast relies on R.layout.fragment_registration_verify producing a binding of this
      // class; root and attachToRoot are passed straight through to the inflation.
      return (FragmentRegistrationVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_verify, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRegistrationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates to the component overload, which inflates without a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegistrationVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with a null parent and attachToRoot false, so the returned root view is detached
      // and the caller must add it to a hierarchy.
      return (FragmentRegistrationVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_verify, null, false, component);
    }

    @NonNull
    public static FragmentRegistrationVerifyBinding bind(@NonNull View view) {
      // Wraps an already inflated view using the default binding component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegistrationVerifyBinding bind(@NonNull View view,
        @Nullable Object component) {
      // Binds an existing view against this layout id; the view must come from
      // fragment_registration_verify for the cast to hold.
      return (FragmentRegistrationVerifyBinding)bind(component, view, R.layout.fragment_registration_verify);
    }
}
