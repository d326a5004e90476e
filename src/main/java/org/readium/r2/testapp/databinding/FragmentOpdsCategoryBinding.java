/*
 * Declares the binding for the OPDS category layout. It holds the progress indicator, the
 * publication list and the nested toolbar binding, and it keeps the two bindable variables. Its
 * static inflate and bind factories all resolve to R.layout.fragment_opds_category, while the
 * concrete subclass supplies the setters and the view updates.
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
import org.readium.r2.testapp.opds.viewmodels.CategoryFeedViewModel;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public abstract class FragmentOpdsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final RecyclerView publicationRecycler;

  @NonNull
  public final AccountToolbarBinding toolbarPanel;

  /**
   * Read back by the getters below; null until a setter stores a value.
   */
  @Bindable
  protected CurrentAccountViewModel mAccountData;

  @Bindable
  protected CategoryFeedViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass registers.
   */
  protected FragmentOpdsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator linearProgressIndicator, RecyclerView publicationRecycler,
      AccountToolbarBinding toolbarPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearProgressIndicator = linearProgressIndicator;
    this.publicationRecycler = publicationRecycler;
    this.toolbarPanel = toolbarPanel;
  }

  public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

  @Nullable
  public CurrentAccountViewModel getAccountData() {
    return mAccountData;
  }

  public abstract void setViewModel(@Nullable CategoryFeedViewModel viewModel);

  @Nullable
  public CategoryFeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpdsCategoryBinding>inflateInternal(inflater, R.layout.fragment_opds_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpdsCategoryBinding>inflateInternal(inflater, R.layout.fragment_opds_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentOpdsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpdsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOpdsCategoryBinding)bind(component, view, R.layout.fragment_opds_category);
  }
}
