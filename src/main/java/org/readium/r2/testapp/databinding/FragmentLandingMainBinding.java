/*
 * Abstract binding for the fragment_landing_main layout. It holds fifteen views, mostly
 * guidelines, buttons and images, as public final fields, and supplies static factories that
 * either inflate the layout or bind an existing view. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_landing_main.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

public abstract class FragmentLandingMainBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBackground;

  @NonNull
  public final Guideline featureImageEnd;

  @NonNull
  public final Guideline featureImageEndBorder;

  @NonNull
  public final Guideline featureImageStart;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineBorderStart;

  @NonNull
  public final View imageCenter;

  @NonNull
  public final ImageView landingImage;

  @NonNull
  public final MaterialButton logIn;

  @NonNull
  public final Guideline logoEnd;

  @NonNull
  public final Guideline logoStart;

  @NonNull
  public final Guideline logoTopBorder;

  @NonNull
  public final ImageView nabuLogo;

  @NonNull
  public final MaterialButton signUp;

  /**
   * Arguments are stored exactly as given. FragmentLandingMainBindingImpl passes null for
   * featureImageEnd, featureImageEndBorder, featureImageStart, guidelineBorderStart, logoEnd,
   * logoStart and logoTopBorder. Code using a binding built through that subclass should therefore
   * not rely on those seven fields holding views.
   */
  protected FragmentLandingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonBackground, Guideline featureImageEnd, Guideline featureImageEndBorder,
      Guideline featureImageStart, Guideline guideline4, Guideline guideline6,
      Guideline guidelineBorderStart, View imageCenter, ImageView landingImage,
      MaterialButton logIn, Guideline logoEnd, Guideline logoStart, Guideline logoTopBorder,
      ImageView nabuLogo, MaterialButton signUp) {
    // The superclass records the observable slot count; the subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackground = buttonBackground;
    this.featureImageEnd = featureImageEnd;
    this.featureImageEndBorder = featureImageEndBorder;
    this.featureImageStart = featureImageStart;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guidelineBorderStart = guidelineBorderStart;
    this.imageCenter = imageCenter;
    this.landingImage = landingImage;
    this.logIn = logIn;
    this.logoEnd = logoEnd;
    this.logoStart = logoStart;
    this.logoTopBorder = logoTopBorder;
    this.nabuLogo = nabuLogo;
    this.signUp = signUp;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentLandingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result comes from inflateInternal with this layout's id, so the concrete type
    // depends on the layout being fragment_landing_main.
    return ViewDataBinding.<FragmentLandingMainBinding>inflateInternal(inflater, R.layout.fragment_landing_main, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree with no parent view.
   */
  @NonNull
  public static FragmentLandingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingMainBinding>inflateInternal(inflater, R.layout.fragment_landing_main, null, false, component);
  }

  /**
   * Binds a view inflated elsewhere; the view must come from fragment_landing_main for the cast to
   * hold.
   */
  public static FragmentLandingMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLandingMainBinding)bind(component, view, R.layout.fragment_landing_main);
  }
}
