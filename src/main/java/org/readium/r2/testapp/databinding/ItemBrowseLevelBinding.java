/*
 * Gives data-binding access to the level label in the browse-level item layout, with no bindable
 * variables. Inflation and binding go through the base ViewDataBinding helpers, keyed by this
 * layout's resource id. Overloads without a component use the default one.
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

import org.readium.r2.testapp.R;

public abstract class ItemBrowseLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView levelLabel;

  /**
   * Stores the label located by the concrete subclass. The field count is passed straight to the
   * base class.
   */
  protected ItemBrowseLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView levelLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelLabel = levelLabel;
  }

  @NonNull
  public static ItemBrowseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrowseLevelBinding>inflateInternal(inflater, R.layout.item_browse_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrowseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so getRoot() must be added to a hierarchy
    // before it is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBrowseLevelBinding>inflateInternal(inflater, R.layout.item_browse_level, null, false, component);
  }

  @NonNull
  public static ItemBrowseLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, casting the base helper's result.
    return (ItemBrowseLevelBinding)bind(component, view, R.layout.item_browse_level);
  }
}
