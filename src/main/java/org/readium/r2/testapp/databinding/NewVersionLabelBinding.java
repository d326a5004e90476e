/*
 * Holds a typed reference to the single text view of the new_version_label layout, together with
 * static methods that inflate that layout or bind an existing view. The methods without a
 * component use DataBindingUtil.getDefaultComponent() and pass it to the component-taking
 * overloads. Those overloads call inflateInternal or the library's bind with
 * R.layout.new_version_label.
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

public abstract class NewVersionLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableDownloadLabel;

  protected NewVersionLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableDownloadLabel) {
    // The superclass receives the component and local field count before the label field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableDownloadLabel = availableDownloadLabel;
  }

  @NonNull
  public static NewVersionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated label is added to root; otherwise,
    // it is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NewVersionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component can be null, in which case no binding adapters from a component are available
    // to the binding.
    return ViewDataBinding.<NewVersionLabelBinding>inflateInternal(inflater, R.layout.new_version_label, root, attachToRoot, component);
  }

  @NonNull
  public static NewVersionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NewVersionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back without a parent and with no parent layout parameters, so the caller
    // adds it to a container.
    return ViewDataBinding.<NewVersionLabelBinding>inflateInternal(inflater, R.layout.new_version_label, null, false, component);
  }

  public static NewVersionLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static NewVersionLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a new_version_label layout, so that the library
    // creates this binding type.
    return (NewVersionLabelBinding)bind(component, view, R.layout.new_version_label);
  }
}
