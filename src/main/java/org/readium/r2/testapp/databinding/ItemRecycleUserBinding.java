/*
 * Gives callers typed handles to the three views of the item_recycle_user layout and static ways
 * to obtain a binding through the data binding library. Every overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one. Every inflate path then ends in inflateInternal, and every bind path ends in the library's
 * bind, each keyed by R.layout.item_recycle_user.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;

public abstract class ItemRecycleUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final MaterialTextView name;

  protected ItemRecycleUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIcon, ShapeableImageView itemImage, MaterialTextView name) {
    // The superclass stores the component and root and sizes its observable-field tracking from
    // the local field count, so the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemImage = itemImage;
    this.name = name;
  }

  @NonNull
  public static ItemRecycleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with a null
    // root, no parent layout parameters are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRecycleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleUserBinding>inflateInternal(inflater, R.layout.item_recycle_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRecycleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view without parent layout parameters, which the
    // caller must add to a container.
    return ViewDataBinding.<ItemRecycleUserBinding>inflateInternal(inflater, R.layout.item_recycle_user, null, false, component);
  }

  public static ItemRecycleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemRecycleUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_recycle_user layout for the library to map it and for
    // this cast to hold.
    return (ItemRecycleUserBinding)bind(component, view, R.layout.item_recycle_user);
  }
}
