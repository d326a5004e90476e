/*
 * Holds the single label view of the browse-language item layout for data binding, with no
 * bindable variables declared. Every factory method resolves to the base ViewDataBinding helpers
 * with this layout's resource id. The shorter overloads fill in the default binding component.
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

public abstract class ItemBrowseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageLabel;

  /**
   * The subclass passes in the already located label, along with how many observable fields it
   * tracks.
   */
  protected ItemBrowseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView languageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageLabel = languageLabel;
  }

  @NonNull
  public static ItemBrowseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated view is added to root follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrowseLanguageBinding>inflateInternal(inflater, R.layout.item_browse_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrowseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBrowseLanguageBinding>inflateInternal(inflater, R.layout.item_browse_language, null, false, component);
  }

  @NonNull
  public static ItemBrowseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrowseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base helper produces for this view and layout id.
    return (ItemBrowseLanguageBinding)bind(component, view, R.layout.item_browse_language);
  }
}
