/*
 * Base type for the fragment_forgot_password binding. It holds twelve public final view references
 * and a bindable ForgotPasswordViewModel. The views include a tab layout, e-mail and phone inputs
 * with their wrapper layouts, a country code picker, two constraint barriers and the send button.
 * The constructor only stores the references it is given, setViewModel is abstract, and
 * getViewModel returns mViewModel, which is null until one is set. The static inflate and bind
 * overloads reach R.layout.fragment_forgot_password through inflateInternal or the base bind,
 * filling in the default component when none is passed.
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel;

/**
 * Binding for fragment_forgot_password: e-mail or phone fields chosen by tab, and the send button.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final Barrier explanationEnd;

  @NonNull
  public final Barrier fieldsEnd;

  @NonNull
  public final TextView forgotPasswordExplanation;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneWrapper;

  @NonNull
  public final MaterialButton sendResetLink;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of the field names, and an implementing class passes its
   * slots in that order.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, CountryCodePicker countryCodePicker, TextInputEditText email,
      TextInputLayout emailWrapper, Barrier explanationEnd, Barrier fieldsEnd,
      TextView forgotPasswordExplanation, MaterialToolbar materialToolbar, TextInputEditText phone,
      TextInputLayout phoneWrapper, MaterialButton sendResetLink, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.countryCodePicker = countryCodePicker;
    this.email = email;
    this.emailWrapper = emailWrapper;
    this.explanationEnd = explanationEnd;
    this.fieldsEnd = fieldsEnd;
    this.forgotPasswordExplanation = forgotPasswordExplanation;
    this.materialToolbar = materialToolbar;
    this.phone = phone;
    this.phoneWrapper = phoneWrapper;
    this.sendResetLink = sendResetLink;
    this.tabLayout = tabLayout;
  }

  /**
   * Abstract, so storing the model and scheduling a rebind are left to the implementing class.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component for binding adapters; the overloads without one pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_forgot_password, because this layout id selects the binding
    // class to build.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
