/*
 * Declares the views of the fragment_hint layout as final fields and offers static factories that
 * inflate that layout or bind an already inflated view. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

public abstract class FragmentHintBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final AppCompatImageView hintDemo;

  @NonNull
  public final AppCompatImageView lightbulb;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox showAgain;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots that the
   * concrete subclass tracks.
   */
  protected FragmentHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton dismiss, AppCompatImageView hintDemo, AppCompatImageView lightbulb,
      TextView message, CheckBox showAgain, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismiss = dismiss;
    this.hintDemo = hintDemo;
    this.lightbulb = lightbulb;
    this.message = message;
    this.showAgain = showAgain;
    this.title = title;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater: when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHintBinding>inflateInternal(inflater, R.layout.fragment_hint, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned tree is detached.
   */
  @NonNull
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHintBinding>inflateInternal(inflater, R.layout.fragment_hint, null, false, component);
  }

  /**
   * Wraps a view already inflated elsewhere; the cast holds only if that view comes from
   * fragment_hint.
   */
  public static FragmentHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHintBinding)bind(component, view, R.layout.fragment_hint);
  }
}
