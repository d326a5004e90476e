/*
 * Gives typed access to the item_recycle_avatar layout, exposing its one ShapeableImageView as
 * currentAvatar. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in ViewDataBinding.bind, each keyed by R.layout.item_recycle_avatar. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() in its place. The class
 * is abstract, so a subclass must locate the view and supply it through the protected constructor.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import org.readium.r2.testapp.R;

public abstract class ItemRecycleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView currentAvatar;

  /**
   * Only a subclass calls this, passing the image view it found together with the count of
   * observable local fields it tracks.
   */
  protected ItemRecycleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView currentAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentAvatar = currentAvatar;
  }

  @NonNull
  public static ItemRecycleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleAvatarBinding>inflateInternal(inflater, R.layout.item_recycle_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleAvatarBinding>inflateInternal(inflater, R.layout.item_recycle_avatar, null, false, component);
  }

  /**
   * Expects a view already inflated from item_recycle_avatar. The cast in the two-argument form
   * holds only when the binding registered for that layout id extends this class.
   */
  public static ItemRecycleAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleAvatarBinding)bind(component, view, R.layout.item_recycle_avatar);
  }
}
