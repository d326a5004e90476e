/*
 * Base type for the sign-up method screen that holds the toolbar and the four sign-up buttons as
 * final fields. The static inflate overloads call ViewDataBinding.inflateInternal with the layout
 * id, and the bind overloads call ViewDataBinding.bind; either way the concrete binding,
 * FragmentLandingSignUpMethodBindingImpl, is created and cast to this type. The overloads without
 * a component parameter fill in DataBindingUtil.getDefaultComponent before delegating.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

/**
 * Binding for fragment_landing_sign_up_method: the toolbar and the four sign-up buttons.
 */
public abstract class FragmentLandingSignUpMethodBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton facebookSignUp;

  @NonNull
  public final MaterialButton googleSignUp;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final MaterialButton twitterSignUp;

  /**
   * The fields are final and set once from the views the concrete constructor pulls out of its
   * bindings array. _localFieldCount is the number of observable fields the subclass tracks, and
   * the concrete class passes 0.
   */
  protected FragmentLandingSignUpMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton facebookSignUp, MaterialButton googleSignUp, MaterialToolbar materialToolbar,
      MaterialButton signUp, MaterialButton twitterSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookSignUp = facebookSignUp;
    this.googleSignUp = googleSignUp;
    this.materialToolbar = materialToolbar;
    this.signUp = signUp;
    this.twitterSignUp = twitterSignUp;
  }

  @NonNull
  public static FragmentLandingSignUpMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingSignUpMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added under root. With it false, root only
    // supplies layout parameters and the view stays detached.
    return ViewDataBinding.<FragmentLandingSignUpMethodBinding>inflateInternal(inflater, R.layout.fragment_landing_sign_up_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingSignUpMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingSignUpMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view has no parent and no layout parameters from one.
    return ViewDataBinding.<FragmentLandingSignUpMethodBinding>inflateInternal(inflater, R.layout.fragment_landing_sign_up_method, null, false, component);
  }

  public static FragmentLandingSignUpMethodBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingSignUpMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for the existing view, and
    // the result is cast to this type.
    return (FragmentLandingSignUpMethodBinding)bind(component, view, R.layout.fragment_landing_sign_up_method);
  }
}
