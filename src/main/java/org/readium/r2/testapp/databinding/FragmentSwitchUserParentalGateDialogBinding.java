/*
 * Holds typed references to the views of the parental gate dialog layout, plus a bindable
 * parental-gate view model that a concrete subclass applies to those views. The static inflate and
 * bind methods all end in the base ViewDataBinding helpers with this layout's resource id. The
 * shorter overloads supply the default binding component. Callers get an instance of this abstract
 * type, and setting the view model goes through the abstract setter, which the subclass
 * implements.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel;

public abstract class FragmentSwitchUserParentalGateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText answerField;

  @NonNull
  public final TextInputLayout answerWrapper;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView equation;

  @NonNull
  public final Barrier equationEnd;

  @NonNull
  public final TextView explanation;

  /**
   * Written only through the subclass's setViewmodel, and read back by getViewmodel and by the
   * subclass's bindings. It may be null.
   */
  @Bindable
  protected ParentalGateViewModel mViewmodel;

  @NonNull
  public final MaterialButton submitAnswer;

  @NonNull
  public final TextView title;

  /**
   * The local field count tells the base class how many observable values the subclass tracks. The
   * views arrive already looked up and are stored as given.
   */
  protected FragmentSwitchUserParentalGateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText answerField, TextInputLayout answerWrapper,
      ImageButton backButton, TextView equation, Barrier equationEnd, TextView explanation,
      MaterialButton submitAnswer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerField = answerField;
    this.answerWrapper = answerWrapper;
    this.backButton = backButton;
    this.equation = equation;
    this.equationEnd = equationEnd;
    this.explanation = explanation;
    this.submitAnswer = submitAnswer;
    this.title = title;
  }

  public abstract void setViewmodel(@Nullable ParentalGateViewModel viewmodel);

  @Nullable
  public ParentalGateViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentSwitchUserParentalGateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component. attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserParentalGateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchUserParentalGateDialogBinding>inflateInternal(inflater, R.layout.fragment_switch_user_parental_gate_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchUserParentalGateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserParentalGateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchUserParentalGateDialogBinding>inflateInternal(inflater, R.layout.fragment_switch_user_parental_gate_dialog, null, false, component);
  }

  @NonNull
  public static FragmentSwitchUserParentalGateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserParentalGateDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view hierarchy that was inflated from this layout, casting the binding the
    // base helper returns for this layout id.
    return (FragmentSwitchUserParentalGateDialogBinding)bind(component, view, R.layout.fragment_switch_user_parental_gate_dialog);
  }
}
