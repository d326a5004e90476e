/*
 * Binding class for the log-out confirmation layout: it exposes the title, message and the log-out
 * and cancel buttons. The static inflate and bind factories resolve through ViewDataBinding with
 * R.layout.fragment_account_logout. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed ones. No view model
 * variable is declared, so callers wire the buttons themselves.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

public abstract class FragmentAccountLogoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout observes no data.
   */
  protected FragmentAccountLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancel, MaterialButton logOut, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.logOut = logOut;
    this.message = message;
    this.title = title;
  }

  /**
   * attachToRoot decides whether the inflated hierarchy is added to root or root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountLogoutBinding>inflateInternal(inflater, R.layout.fragment_account_logout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned unattached.
   */
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountLogoutBinding>inflateInternal(inflater, R.layout.fragment_account_logout, null, false, component);
  }

  /**
   * Expects a view inflated from the log-out layout.
   */
  public static FragmentAccountLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAccountLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id ties the view to this binding type.
    return (FragmentAccountLogoutBinding)bind(component, view, R.layout.fragment_account_logout);
  }
}
