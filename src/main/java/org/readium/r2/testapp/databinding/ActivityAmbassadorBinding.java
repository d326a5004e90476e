/*
 * Declares the abstract binding for the ambassador activity layout. It holds final fields for the
 * layout's views and an included ButtonOverlayBinding, three @Bindable variables with getters and
 * abstract setters, and static factories that inflate the layout or bind an existing view. Every
 * factory goes through ViewDataBinding with R.layout.activity_ambassador and either the given or
 * the default component. The subclass supplies the setters and the change tracking.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel;

public abstract class ActivityAmbassadorBinding extends ViewDataBinding {

  @NonNull
  public final TextView ambassadorCodeExplanation;

  @NonNull
  public final TextInputEditText ambassadorCodeField;

  @NonNull
  public final TextView ambassadorCodeHint;

  @NonNull
  public final View background;

  /**
   * The included overlay has its own binding, so its views are reached through this field rather
   * than as direct fields here.
   */
  @NonNull
  public final ButtonOverlayBinding buttonPanel;

  @NonNull
  public final TextInputLayout editWrapper;

  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * The subclass setters store into these protected fields; the getters return the last stored
   * value, or null before any set.
   */
  @Bindable
  protected AmbassadorViewModel mViewmodel;

  @Bindable
  protected Boolean mIsSkipVisible;

  @Bindable
  protected String mConfirmButtonText;

  /**
   * _localFieldCount is the number of observed slots the subclass will use. The view arguments are
   * assigned once here into final fields and never change.
   */
  protected ActivityAmbassadorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ambassadorCodeExplanation, TextInputEditText ambassadorCodeField,
      TextView ambassadorCodeHint, View background, ButtonOverlayBinding buttonPanel,
      TextInputLayout editWrapper, MaterialToolbar materialToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambassadorCodeExplanation = ambassadorCodeExplanation;
    this.ambassadorCodeField = ambassadorCodeField;
    this.ambassadorCodeHint = ambassadorCodeHint;
    this.background = background;
    this.buttonPanel = buttonPanel;
    this.editWrapper = editWrapper;
    this.materialToolbar = materialToolbar;
  }

  public abstract void setViewmodel(@Nullable AmbassadorViewModel viewmodel);

  @Nullable
  public AmbassadorViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setIsSkipVisible(@Nullable Boolean isSkipVisible);

  @Nullable
  public Boolean getIsSkipVisible() {
    return mIsSkipVisible;
  }

  public abstract void setConfirmButtonText(@Nullable String confirmButtonText);

  @Nullable
  public String getConfirmButtonText() {
    return mConfirmButtonText;
  }

  /**
   * Inflates with the default component; attachToRoot adds the inflated view to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAmbassadorBinding>inflateInternal(inflater, R.layout.activity_ambassador, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, for callers that add the root view
   * themselves.
   */
  @NonNull
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAmbassadorBinding>inflateInternal(inflater, R.layout.activity_ambassador, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_ambassador; the cast in the two-argument bind
   * requires the view to come from that layout.
   */
  public static ActivityAmbassadorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmbassadorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAmbassadorBinding)bind(component, view, R.layout.activity_ambassador);
  }
}
