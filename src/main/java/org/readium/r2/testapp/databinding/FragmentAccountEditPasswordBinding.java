/*
 * Binding class for the account edit-password screen: it holds references to the layout's eleven
 * views and the EditPasswordViewModel that drives them. The static inflate and bind factories all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.fragment_account_edit_password; the
 * concrete subclass those return is what fills the view fields. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated Object-typed overloads, so
 * every entry point takes the same path.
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
import org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel;

/**
 * Abstract because the subclass supplies setViewModel and the logic that pushes view model data
 * into the views.
 */
public abstract class FragmentAccountEditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextInputEditText currentPasswordField;

  @NonNull
  public final TextView currentPasswordLabel;

  @NonNull
  public final TextInputLayout currentPasswordWrapper;

  @NonNull
  public final TextView editPasswordExplanation;

  @NonNull
  public final Barrier explanationEnd;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView newPasswordLabel;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final MaterialButton updatePassword;

  /**
   * Written only through the subclass's setViewModel, which also raises property change 21 and
   * schedules a rebind; getViewModel just reads it back.
   */
  @Bindable
  protected EditPasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed data slots the subclass uses (5 for this screen);
   * the views arrive already resolved from the inflated hierarchy.
   */
  protected FragmentAccountEditPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, TextInputEditText currentPasswordField,
      TextView currentPasswordLabel, TextInputLayout currentPasswordWrapper,
      TextView editPasswordExplanation, Barrier explanationEnd, MaterialToolbar materialToolbar,
      TextView newPasswordLabel, TextInputEditText passwordField, TextInputLayout passwordWrapper,
      MaterialButton updatePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.currentPasswordField = currentPasswordField;
    this.currentPasswordLabel = currentPasswordLabel;
    this.currentPasswordWrapper = currentPasswordWrapper;
    this.editPasswordExplanation = editPasswordExplanation;
    this.explanationEnd = explanationEnd;
    this.materialToolbar = materialToolbar;
    this.newPasswordLabel = newPasswordLabel;
    this.passwordField = passwordField;
    this.passwordWrapper = passwordWrapper;
    this.updatePassword = updatePassword;
  }

  /**
   * Implementations must store the model in mViewModel and trigger a rebind so the views pick up
   * its values.
   */
  public abstract void setViewModel(@Nullable EditPasswordViewModel viewModel);

  @Nullable
  public EditPasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAccountEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<FragmentAccountEditPasswordBinding>inflateInternal(inflater, R.layout.fragment_account_edit_password, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is not attached anywhere and gets no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentAccountEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountEditPasswordBinding>inflateInternal(inflater, R.layout.fragment_account_edit_password, null, false, component);
  }

  /**
   * For a view already inflated from this layout; binding a view from another layout would not
   * yield this type.
   */
  public static FragmentAccountEditPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAccountEditPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id matching the view, so the base bind returns this screen's
    // binding.
    return (FragmentAccountEditPasswordBinding)bind(component, view, R.layout.fragment_account_edit_password);
  }
}
