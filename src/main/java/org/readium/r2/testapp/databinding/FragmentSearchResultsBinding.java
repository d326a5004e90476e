/*
 * Exposes typed references to the thirteen views of the fragment_search_results layout, together
 * with a bindable SearchFeedViewModel. It also provides static factories for inflating or wrapping
 * that layout. Factories without a component argument forward DataBindingUtil's default component
 * to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_search_results. setViewModel is abstract and left to a subclass, which stores
 * the model in mViewModel and schedules a rebind. getViewModel simply returns that field, so it is
 * null until a model is set.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.search.books.viewmodels.SearchFeedViewModel;

public abstract class FragmentSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View background;

  @NonNull
  public final View backgroundShadow;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final View currentUserImage;

  @NonNull
  public final MaterialButton editFilters;

  @NonNull
  public final LinearLayout focusConsumer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView publicationRecycler;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final SearchView search;

  @NonNull
  public final Barrier searchBoxBarrier;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only through setViewModel and read back by getViewModel; the subclass reads it when it
   * evaluates the progress bar's visibility.
   */
  @Bindable
  protected SearchFeedViewModel mViewModel;

  protected FragmentSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View background, View backgroundShadow, TextView currentName,
      View currentUserImage, MaterialButton editFilters, LinearLayout focusConsumer,
      LinearProgressIndicator progressBar, RecyclerView publicationRecycler, TextView resultText,
      SearchView search, Barrier searchBoxBarrier, TextView toolbarTitle) {
    // The local field count passed by the subclass is 1, reserving one observed slot for the
    // model's isLoading LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.background = background;
    this.backgroundShadow = backgroundShadow;
    this.currentName = currentName;
    this.currentUserImage = currentUserImage;
    this.editFilters = editFilters;
    this.focusConsumer = focusConsumer;
    this.progressBar = progressBar;
    this.publicationRecycler = publicationRecycler;
    this.resultText = resultText;
    this.search = search;
    this.searchBoxBarrier = searchBoxBarrier;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind, so the progress bar
   * follows the new model's loading state on the next pass.
   */
  public abstract void setViewModel(@Nullable SearchFeedViewModel viewModel);

  @Nullable
  public SearchFeedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument overload with the default component; attachToParent decides
   * whether the inflated root is added to root.
   */
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_search_results, root, attachToParent, component);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters to the layout's root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_search_results, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_search_results view instead of inflating a new one.
   */
  public static FragmentSearchResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchResultsBinding)bind(component, view, R.layout.fragment_search_results);
  }
}
