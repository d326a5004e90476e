/*
 * Holds typed references to the eight views of the fragment_search_filters layout and offers
 * static factories that produce them. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts inflate
 * R.layout.fragment_search_filters through ViewDataBinding.inflateInternal. The bind pair does the
 * same for a view that is already inflated. A concrete subclass fills the final fields once in its
 * constructor, so callers only read them afterwards.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;

public abstract class FragmentSearchFiltersBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyFilters;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialTextView filterByLanguageLabel;

  @NonNull
  public final MaterialTextView filterByLevelLabel;

  @NonNull
  public final RecyclerView filterLanguageRecycler;

  @NonNull
  public final RecyclerView filterLevelRecycler;

  @NonNull
  public final View filterSeparatorLine;

  @NonNull
  public final View filterSeparatorLine2;

  /**
   * Receives each view already looked up from the layout; _localFieldCount is the number of
   * observed fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected FragmentSearchFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton applyFilters, MaterialButton cancel, MaterialTextView filterByLanguageLabel,
      MaterialTextView filterByLevelLabel, RecyclerView filterLanguageRecycler,
      RecyclerView filterLevelRecycler, View filterSeparatorLine, View filterSeparatorLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilters = applyFilters;
    this.cancel = cancel;
    this.filterByLanguageLabel = filterByLanguageLabel;
    this.filterByLevelLabel = filterByLevelLabel;
    this.filterLanguageRecycler = filterLanguageRecycler;
    this.filterLevelRecycler = filterLevelRecycler;
    this.filterSeparatorLine = filterSeparatorLine;
    this.filterSeparatorLine2 = filterSeparatorLine2;
  }

  /**
   * Forwards to the four-argument overload with the default component; with attachToParent false,
   * root only supplies layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchFiltersBinding>inflateInternal(inflater, R.layout.fragment_search_filters, root, attachToParent, component);
  }

  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, so the layout's root gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchFiltersBinding>inflateInternal(inflater, R.layout.fragment_search_filters, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_search_filters, using the
   * default component instead of inflating a new view.
   */
  public static FragmentSearchFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchFiltersBinding)bind(component, view, R.layout.fragment_search_filters);
  }
}
