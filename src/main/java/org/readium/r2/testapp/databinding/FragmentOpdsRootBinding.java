/*
 * Gives typed access to the OPDS root layout (R.layout.fragment_opds_root): a RecyclerView, a
 * progress indicator, and bindings for two included layouts, a toolbar panel and a version label.
 * It also holds three bindable variables: the root feed view model, the update reminder view model
 * and the current account view model. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, and the overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so the subclass controls dirty
 * marking and rebinding; the getters only return the stored fields.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.opds.viewmodels.RootFeedViewModel;
import org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public abstract class FragmentOpdsRootBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView parentRecycler;

  @NonNull
  public final LinearProgressIndicator progressIndicator2;

  /**
   * Binding of an included layout rather than a plain view; its own views and variables are
   * reached through this object.
   */
  @NonNull
  public final AccountToolbarBinding toolbarPanel;

  /**
   * Binding for the included version label layout, exposed the same way as toolbarPanel.
   */
  @NonNull
  public final NewVersionLabelBinding versionLabel;

  /**
   * Stays null until setViewModel is called; it is read back by getViewModel and by the subclass
   * when it rebinds.
   */
  @Bindable
  protected RootFeedViewModel mViewModel;

  /**
   * Update reminder state kept apart from the feed view model so each can be set on its own.
   */
  @Bindable
  protected UpdateReminderViewModel mVersionUpdateVm;

  /**
   * Account state, set through setAccountData and kept apart from the feed and update reminder
   * variables.
   */
  @Bindable
  protected CurrentAccountViewModel mAccountData;

  /**
   * _localFieldCount reserves the base class's observer slots; the included bindings arrive
   * already built and are stored as given.
   */
  protected FragmentOpdsRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView parentRecycler, LinearProgressIndicator progressIndicator2,
      AccountToolbarBinding toolbarPanel, NewVersionLabelBinding versionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentRecycler = parentRecycler;
    this.progressIndicator2 = progressIndicator2;
    this.toolbarPanel = toolbarPanel;
    this.versionLabel = versionLabel;
  }

  /**
   * Abstract so that replacing the view model also marks dirty state and requests a rebind in the
   * subclass.
   */
  public abstract void setViewModel(@Nullable RootFeedViewModel viewModel);

  @Nullable
  public RootFeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the update reminder variable.
   */
  public abstract void setVersionUpdateVm(@Nullable UpdateReminderViewModel versionUpdateVm);

  @Nullable
  public UpdateReminderViewModel getVersionUpdateVm() {
    return mVersionUpdateVm;
  }

  /**
   * Same contract as setViewModel, for the account variable.
   */
  public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

  @Nullable
  public CurrentAccountViewModel getAccountData() {
    return mAccountData;
  }

  @NonNull
  public static FragmentOpdsRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentOpdsRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class that inflateInternal builds, so the cast target must
    // match fragment_opds_root.
    return ViewDataBinding.<FragmentOpdsRootBinding>inflateInternal(inflater, R.layout.fragment_opds_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpdsRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentOpdsRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the view detached; the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<FragmentOpdsRootBinding>inflateInternal(inflater, R.layout.fragment_opds_root, null, false, component);
  }

  @NonNull
  public static FragmentOpdsRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentOpdsRootBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only for a view inflated from fragment_opds_root.
    return (FragmentOpdsRootBinding)bind(component, view, R.layout.fragment_opds_root);
  }
}
