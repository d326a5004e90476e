/*
 * Typed handle on the activity_account layout. Each inflate overload without a component fills in
 * DataBindingUtil's default component. It then delegates to the overload that takes one, which
 * inflates R.layout.activity_account through ViewDataBinding.inflateInternal. bind follows the
 * same pattern for a view tree that is already inflated. The returned object is whatever subclass
 * the data binding mapper creates for that layout id, cast to this type.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

/**
 * Binding for activity_account, whose only content is the account NavHostFragment.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass watches; the subclass for this
   * layout passes 0.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is not attached anywhere.
    // The caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id, so the view passed in is expected to be the root of
    // an activity_account tree.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
