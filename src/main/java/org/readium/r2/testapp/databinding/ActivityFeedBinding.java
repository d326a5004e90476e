/*
 * Typed handle on activity_feed that exposes its BottomNavigationView as a final field, filled by
 * the subclass constructor. Inflate overloads without a component use DataBindingUtil's default
 * component and delegate to the overloads that take one. Those inflate R.layout.activity_feed via
 * ViewDataBinding.inflateInternal, and bind attaches to a view tree that is already inflated.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.readium.r2.testapp.R;

/**
 * Binding for activity_feed: the NavHostFragment of the catalog screens and the bottom navigation
 * bar.
 */
public abstract class ActivityFeedBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views, where the subclass maps id bottom_navigation_bar. It is
   * set once, in the constructor.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  protected ActivityFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationBar = bottomNavigationBar;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // its layout params.
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, null, false, component);
  }

  public static ActivityFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedBinding)bind(component, view, R.layout.activity_feed);
  }
}
