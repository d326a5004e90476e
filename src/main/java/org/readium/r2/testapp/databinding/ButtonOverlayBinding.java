/*
 * Base type for the button_overlay binding. It exposes the main MaterialButton and the extra
 * TextView, and stores four bindable values: two texts and two nullable Booleans. The setters are
 * abstract, so an implementing class records each value, and the getters here only read the
 * protected fields. Each getter returns null until its setter is called.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

/**
 * Binding for button_overlay: the main button and the extra text button under it, with their
 * texts, enabled state and visibility as variables. The getters return the last value set.
 */
public abstract class ButtonOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraButton;

  @NonNull
  public final MaterialButton mainButton;

  @Bindable
  protected String mMainButtonText;

  @Bindable
  protected Boolean mIsMainButtonEnabled;

  @Bindable
  protected Boolean mIsExtraButtonVisible;

  @Bindable
  protected String mExtraButtonText;

  /**
   * The two views come from the implementation's bindings array; this class only keeps the
   * references.
   */
  protected ButtonOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraButton, MaterialButton mainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraButton = extraButton;
    this.mainButton = mainButton;
  }

  public abstract void setMainButtonText(@Nullable String mainButtonText);

  @Nullable
  public String getMainButtonText() {
    return mMainButtonText;
  }

  public abstract void setIsMainButtonEnabled(@Nullable Boolean isMainButtonEnabled);

  @Nullable
  public Boolean getIsMainButtonEnabled() {
    // Returns the stored value as it is, possibly null; null is not turned into false.
    return mIsMainButtonEnabled;
  }

  public abstract void setIsExtraButtonVisible(@Nullable Boolean isExtraButtonVisible);

  @Nullable
  public Boolean getIsExtraButtonVisible() {
    return mIsExtraButtonVisible;
  }

  public abstract void setExtraButtonText(@Nullable String extraButtonText);

  @Nullable
  public String getExtraButtonText() {
    return mExtraButtonText;
  }

  @NonNull
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates button_overlay through inflateInternal; the parent only supplies layout parameters
    // unless attachToRoot is true.
    return ViewDataBinding.<ButtonOverlayBinding>inflateInternal(inflater, R.layout.button_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonOverlayBinding>inflateInternal(inflater, R.layout.button_overlay, null, false, component);
  }

  public static ButtonOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is button_overlay, because the layout id selects the
    // binding class.
    return (ButtonOverlayBinding)bind(component, view, R.layout.button_overlay);
  }
}
