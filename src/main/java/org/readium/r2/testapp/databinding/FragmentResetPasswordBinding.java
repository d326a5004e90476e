/*
 * Base type for the reset password layout that holds eleven views, including a constraint Barrier,
 * as final fields, plus a ResetPasswordViewModel slot. The model goes in through the abstract
 * setViewModel, and getViewModel returns whatever mViewModel holds. The inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind; the concrete binding they produce is cast to this type. The overloads
 * without a component parameter use DataBindingUtil.getDefaultComponent.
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
import org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel;

/**
 * Binding for fragment_reset_password: the new password, its confirmation and the reset button.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView confirmNewPasswordLabel;

  @NonNull
  public final TextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordWrapper;

  /**
   * Holding the Barrier as a field only exposes the helper object; a Barrier positions other views
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier explanationEnd;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextInputEditText newPasswordField;

  @NonNull
  public final TextView newPasswordLabel;

  @NonNull
  public final TextInputLayout newPasswordWrapper;

  @NonNull
  public final MaterialButton resetPassword;

  @NonNull
  public final TextView resetPasswordExplanation;

  @Bindable
  protected ResetPasswordViewModel mViewModel;

  /**
   * The view parameters run alphabetically by field name, from background to
   * resetPasswordExplanation, and each is copied once into its final field. _localFieldCount is
   * the number of observable fields that a subclass tracks.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView confirmNewPasswordLabel, TextInputEditText confirmPasswordField,
      TextInputLayout confirmPasswordWrapper, Barrier explanationEnd,
      MaterialToolbar materialToolbar, TextInputEditText newPasswordField,
      TextView newPasswordLabel, TextInputLayout newPasswordWrapper, MaterialButton resetPassword,
      TextView resetPasswordExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.confirmNewPasswordLabel = confirmNewPasswordLabel;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordWrapper = confirmPasswordWrapper;
    this.explanationEnd = explanationEnd;
    this.materialToolbar = materialToolbar;
    this.newPasswordField = newPasswordField;
    this.newPasswordLabel = newPasswordLabel;
    this.newPasswordWrapper = newPasswordWrapper;
    this.resetPassword = resetPassword;
    this.resetPasswordExplanation = resetPasswordExplanation;
  }

  /**
   * Abstract, so the concrete subclass defines how a new model is taken in. A null model is
   * permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    // null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, a non-null root only provides layout parameters. If it is true,
    // the view is added under root.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving placement to the caller.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    // Binds an already inflated reset password view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for the view before the cast to this type.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
