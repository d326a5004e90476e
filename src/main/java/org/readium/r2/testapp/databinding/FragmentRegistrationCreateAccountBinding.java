/*
 * Abstract data-binding class for the account creation form. It holds final references to the
 * form's views and the included button overlay, plus two bindable variables: the view model and a
 * languages array resource id. The setters are abstract, so the concrete subclass decides how a
 * new value reaches the views, while the getters only return the stored field. The static inflate
 * methods create the layout, and the bind methods wrap an existing view. Both fall back to the
 * default binding component when none is given.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel;

public abstract class FragmentRegistrationCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  /**
   * Holds the binding of the included button overlay layout, not a plain view.
   */
  @NonNull
  public final ButtonOverlayBinding buttonPanel;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final Barrier emailOrPhoneEndBarrier;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final TextInputEditText fullNameField;

  @NonNull
  public final TextInputLayout fullNameWrapper;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneWrapper;

  @NonNull
  public final TextView registerExplanation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextInputEditText usernameField;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final TextInputLayout usernameWrapper;

  @Bindable
  protected CreateAccountViewModel mViewModel;

  /**
   * A boxed Integer, so null is a valid value and means no resource id has been set.
   */
  @Bindable
  protected Integer mLanguagesArrayResource;

  protected FragmentRegistrationCreateAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, ButtonOverlayBinding buttonPanel,
      CountryCodePicker countryCodePicker, TextInputEditText email,
      Barrier emailOrPhoneEndBarrier, TextInputLayout emailWrapper,
      TextInputEditText fullNameField, TextInputLayout fullNameWrapper,
      MaterialToolbar materialToolbar, TextView nameLabel, TextInputEditText passwordField,
      TextView passwordLabel, TextInputLayout passwordWrapper, TextInputEditText phone,
      TextInputLayout phoneWrapper, TextView registerExplanation, NestedScrollView scrollView,
      TabLayout tabLayout, TextView termsAndConditions, TextInputEditText usernameField,
      TextView usernameLabel, TextInputLayout usernameWrapper) {
    // _localFieldCount sizes the slots the base class keeps for observed fields. The view
    // references are stored as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.buttonPanel = buttonPanel;
    this.countryCodePicker = countryCodePicker;
    this.email = email;
    this.emailOrPhoneEndBarrier = emailOrPhoneEndBarrier;
    this.emailWrapper = emailWrapper;
    this.fullNameField = fullNameField;
    this.fullNameWrapper = fullNameWrapper;
    this.materialToolbar = materialToolbar;
    this.nameLabel = nameLabel;
    this.passwordField = passwordField;
    this.passwordLabel = passwordLabel;
    this.passwordWrapper = passwordWrapper;
    this.phone = phone;
    this.phoneWrapper = phoneWrapper;
    this.registerExplanation = registerExplanation;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.termsAndConditions = termsAndConditions;
    this.usernameField = usernameField;
    this.usernameLabel = usernameLabel;
    this.usernameWrapper = usernameWrapper;
  }

  /**
   * Abstract: storing the value and updating the views is left to the subclass.
   */
  public abstract void setViewModel(@Nullable CreateAccountViewModel viewModel);

  @Nullable
  public CreateAccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLanguagesArrayResource(@Nullable Integer languagesArrayResource);

  @Nullable
  public Integer getLanguagesArrayResource() {
    return mLanguagesArrayResource;
  }

  @NonNull
  public static FragmentRegistrationCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for it; with
    // attachToRoot true, the view is added to root.
    return ViewDataBinding.<FragmentRegistrationCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_registration_create_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_registration_create_account, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentRegistrationCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationCreateAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout's resource id and casts it to this class.
    return (FragmentRegistrationCreateAccountBinding)bind(component, view, R.layout.fragment_registration_create_account);
  }
}
