/*
 * Gives typed access to the item_recycle_edit_child layout: a child name TextView plus a password
 * edit icon and a password edit label. Instances are created only through the static inflate and
 * bind methods, which delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_recycle_edit_child. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the located views through the
 * protected constructor.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public abstract class ItemRecycleEditChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView passwordEditIcon;

  @NonNull
  public final TextView passwordEditLabel;

  /**
   * The parameters after _localFieldCount follow the field names in alphabetical order, and a
   * subclass must pass the views in that order. childName and passwordEditLabel are both TextView,
   * so swapping them still compiles but binds the wrong view.
   */
  protected ItemRecycleEditChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView childName, ImageView passwordEditIcon, TextView passwordEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childName = childName;
    this.passwordEditIcon = passwordEditIcon;
    this.passwordEditLabel = passwordEditLabel;
  }

  @NonNull
  public static ItemRecycleEditChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleEditChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument form below, which fixes root to null
    // and attachToRoot to false.
    return ViewDataBinding.<ItemRecycleEditChildBinding>inflateInternal(inflater, R.layout.item_recycle_edit_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleEditChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleEditChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleEditChildBinding>inflateInternal(inflater, R.layout.item_recycle_edit_child, null, false, component);
  }

  /**
   * For a view already inflated from item_recycle_edit_child. The type of the result depends on
   * the binding registered for that layout id.
   */
  public static ItemRecycleEditChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleEditChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleEditChildBinding)bind(component, view, R.layout.item_recycle_edit_child);
  }
}
