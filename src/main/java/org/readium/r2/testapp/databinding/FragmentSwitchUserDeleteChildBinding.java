/*
 * Abstract binding for the delete-child confirmation layout. It exposes the title, message, delete
 * and cancel views as final fields. Every static inflate and bind method ends in the data binding
 * library's inflateInternal or bind with this layout id, and the library picks the concrete
 * binding from that id. The overloads without a component use DataBindingUtil's default component.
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

public abstract class FragmentSwitchUserDeleteChildBinding extends ViewDataBinding {

  @NonNull public final MaterialButton cancel;

  @NonNull public final MaterialButton deleteChild;

  @NonNull public final TextView message;

  @NonNull public final TextView title;

  protected FragmentSwitchUserDeleteChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancel, MaterialButton deleteChild, TextView message,
      TextView title) {
    // _localFieldCount is the number of observables the concrete binding will track. It is passed
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.deleteChild = deleteChild;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static FragmentSwitchUserDeleteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserDeleteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated together with the other overloads that take an explicit component object.
    return ViewDataBinding.<FragmentSwitchUserDeleteChildBinding>inflateInternal(inflater, R.layout.fragment_switch_user_delete_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchUserDeleteChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserDeleteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return ViewDataBinding.<FragmentSwitchUserDeleteChildBinding>inflateInternal(inflater, R.layout.fragment_switch_user_delete_child, null, false, component);
  }

  @NonNull
  public static FragmentSwitchUserDeleteChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserDeleteChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_switch_user_delete_child, since that
    // layout id decides which binding class the library builds.
    return (FragmentSwitchUserDeleteChildBinding)bind(component, view, R.layout.fragment_switch_user_delete_child);
  }
}
