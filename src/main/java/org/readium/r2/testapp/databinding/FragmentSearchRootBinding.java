/*
 * Holds typed references to the views of the fragment_search_root layout, including the
 * AccountToolbarBinding of its toolbar panel. It also carries two bindable variables: a
 * RootSearchViewModel and a CurrentAccountViewModel. The static factories follow the same scheme
 * as the other layouts: overloads without a component pass DataBindingUtil's default component to
 * deprecated overloads that call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_search_root. Both setters are abstract and implemented by a subclass. The
 * getters only return the stored fields, which stay null until the matching setter runs.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.search.books.viewmodels.RootSearchViewModel;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public abstract class FragmentSearchRootBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final MaterialTextView browseByLanguageLabel;

  @NonNull
  public final MaterialTextView browseByLevelLabel;

  @NonNull
  public final RecyclerView browseLanguageRecycler;

  @NonNull
  public final RecyclerView browseLevelRecycler;

  @NonNull
  public final LinearLayout focusConsumer;

  @NonNull
  public final LinearProgressIndicator progressIndicator2;

  @NonNull
  public final SearchView search;

  @NonNull
  public final Barrier searchBoxBarrier;

  /**
   * Binding of a layout included inside this one, exposed whole so its own views and variables are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final AccountToolbarBinding toolbarPanel;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; null until set.
   */
  @Bindable
  protected RootSearchViewModel mViewModel;

  /**
   * Same arrangement as mViewModel, for the account data handled by setAccountData and
   * getAccountData.
   */
  @Bindable
  protected CurrentAccountViewModel mAccountData;

  /**
   * toolbarPanel arrives already built, so this constructor only stores references and performs no
   * inflation of its own.
   */
  protected FragmentSearchRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, MaterialTextView browseByLanguageLabel, MaterialTextView browseByLevelLabel,
      RecyclerView browseLanguageRecycler, RecyclerView browseLevelRecycler,
      LinearLayout focusConsumer, LinearProgressIndicator progressIndicator2, SearchView search,
      Barrier searchBoxBarrier, AccountToolbarBinding toolbarPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.browseByLanguageLabel = browseByLanguageLabel;
    this.browseByLevelLabel = browseByLevelLabel;
    this.browseLanguageRecycler = browseLanguageRecycler;
    this.browseLevelRecycler = browseLevelRecycler;
    this.focusConsumer = focusConsumer;
    this.progressIndicator2 = progressIndicator2;
    this.search = search;
    this.searchBoxBarrier = searchBoxBarrier;
    this.toolbarPanel = toolbarPanel;
  }

  /**
   * Implemented by a subclass, which is responsible for writing mViewModel so that getViewModel
   * sees the new value.
   */
  public abstract void setViewModel(@Nullable RootSearchViewModel viewModel);

  @Nullable
  public RootSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, the implementation lives in a subclass; the base class only keeps the field
   * that getAccountData reads.
   */
  public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

  @Nullable
  public CurrentAccountViewModel getAccountData() {
    return mAccountData;
  }

  @NonNull
  public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards to the four-argument overload with the default component; attachToParent decides
    // whether the inflated root is added to root.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchRootBinding>inflateInternal(inflater, R.layout.fragment_search_root, root, attachToParent, component);
  }

  @NonNull
  public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchRootBinding>inflateInternal(inflater, R.layout.fragment_search_root, null, false, component);
  }

  /**
   * Wraps an existing fragment_search_root view using the default component rather than inflating
   * a new one.
   */
  public static FragmentSearchRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchRootBinding)bind(component, view, R.layout.fragment_search_root);
  }
}
