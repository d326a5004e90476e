/*
 * Abstract binding for the switch-user main screen. Its final fields hold an add-profile button, a
 * children list, a separator view, a parent-settings button, a retry button, a swipe-refresh
 * container and the included account toolbar binding. It has two layout variables: a
 * SwitchUserViewModel and a CurrentAccountViewModel. Setters are abstract and left to the concrete
 * binding, getters return the stored fields, and static inflate and bind overloads resolve through
 * fragment_switch_user_main.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public abstract class FragmentSwitchUserMainBinding extends ViewDataBinding {

  @NonNull public final MaterialButton addProfileButton;

  @NonNull public final RecyclerView childrenRecycler;

  @NonNull public final View lineSeparator;

  @NonNull public final MaterialButton parentSettings;

  @NonNull public final Button retry;

  @NonNull public final SwipeRefreshLayout swipeRefreshContainer;

  @Bindable protected CurrentAccountViewModel mAccountData;

  @Bindable protected SwitchUserViewModel mViewModel;

  protected FragmentSwitchUserMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addProfileButton, RecyclerView childrenRecycler,
      View lineSeparator, MaterialButton parentSettings, Button retry,
      SwipeRefreshLayout swipeRefreshContainer, AccountToolbarBinding toolbarPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileButton = addProfileButton;
    this.childrenRecycler = childrenRecycler;
    this.lineSeparator = lineSeparator;
    this.parentSettings = parentSettings;
    this.retry = retry;
    this.swipeRefreshContainer = swipeRefreshContainer;
    // toolbarPanel is declared below the constructor, but a final field only needs to be assigned
    // somewhere in the constructor, so this order compiles.
    this.toolbarPanel = toolbarPanel;
  }

  /**
   * Binding for an included layout, not a view. Its own views and variables are reached through
   * it.
   */
  @NonNull public final AccountToolbarBinding toolbarPanel;

  public abstract void setViewModel(@Nullable SwitchUserViewModel viewModel);

  @Nullable
  public SwitchUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete binding stores the account data and schedules a rebind. Null is allowed by the
   * annotation.
   */
  public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

  @Nullable
  public CurrentAccountViewModel getAccountData() {
    // Returns the last value set, or null before any setter call.
    return mAccountData;
  }

  @NonNull
  public static FragmentSwitchUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. When attachToRoot is true the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchUserMainBinding>inflateInternal(inflater, R.layout.fragment_switch_user_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return ViewDataBinding.<FragmentSwitchUserMainBinding>inflateInternal(inflater, R.layout.fragment_switch_user_main, null, false, component);
  }

  @NonNull
  public static FragmentSwitchUserMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_switch_user_main, since that layout id
    // decides which binding class is built.
    return (FragmentSwitchUserMainBinding)bind(component, view, R.layout.fragment_switch_user_main);
  }
}
