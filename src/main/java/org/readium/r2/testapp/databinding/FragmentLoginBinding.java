/*
 * Base type for the login layout that holds its sixteen views as final fields plus a
 * LoginViewModel slot. The model is set through the abstract setViewmodel, and getViewmodel reads
 * back whatever mViewmodel holds. The inflate overloads call ViewDataBinding.inflateInternal with
 * the layout id, and the bind overloads call ViewDataBinding.bind; both return the library's
 * concrete binding cast to this type. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.login.viewmodels.LoginViewModel;

/**
 * Binding for fragment_login: user name and password fields, the log-in button and the social sign-
 * in buttons.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton facebookSignUp;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final MaterialButton googleSignUp;

  @NonNull
  public final MaterialButton logIn;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final View orLineLeft;

  @NonNull
  public final View orLineRight;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final MaterialButton twitterSignUp;

  @NonNull
  public final TextInputEditText usernameField;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final TextInputLayout usernameWrapper;

  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * The view parameters are in alphabetical order of field name, from facebookSignUp to
   * usernameWrapper, and each is stored unchanged into a final field. _localFieldCount tells the
   * base class how many observable fields a subclass tracks.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton facebookSignUp, TextView forgotPassword, MaterialButton googleSignUp,
      MaterialButton logIn, MaterialToolbar materialToolbar, TextView orLabel, View orLineLeft,
      View orLineRight, TextInputEditText passwordField, TextView passwordLabel,
      TextInputLayout passwordWrapper, TextView registerText, MaterialButton twitterSignUp,
      TextInputEditText usernameField, TextView usernameLabel, TextInputLayout usernameWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookSignUp = facebookSignUp;
    this.forgotPassword = forgotPassword;
    this.googleSignUp = googleSignUp;
    this.logIn = logIn;
    this.materialToolbar = materialToolbar;
    this.orLabel = orLabel;
    this.orLineLeft = orLineLeft;
    this.orLineRight = orLineRight;
    this.passwordField = passwordField;
    this.passwordLabel = passwordLabel;
    this.passwordWrapper = passwordWrapper;
    this.registerText = registerText;
    this.twitterSignUp = twitterSignUp;
    this.usernameField = usernameField;
    this.usernameLabel = usernameLabel;
    this.usernameWrapper = usernameWrapper;
  }

  /**
   * Abstract, so the concrete subclass decides how a new model is taken in. null is allowed by the
   * annotation.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    // Returns null before any model has been set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated login view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding for the view, and the result is cast to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
