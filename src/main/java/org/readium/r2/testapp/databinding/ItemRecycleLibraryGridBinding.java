/*
 * Gives typed access to the item_recycle_library_grid layout: a cover image inside a card, a
 * progress bar, finished and new labels, a see-more button and a guideline. Callers get instances
 * through inflate, which calls ViewDataBinding.inflateInternal, or through bind, which calls
 * ViewDataBinding.bind; both are keyed by R.layout.item_recycle_library_grid. Overloads that take
 * no component use DataBindingUtil.getDefaultComponent(). A subclass locates the seven views and
 * passes them in.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;

public abstract class ItemRecycleLibraryGridBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar bookProgress;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final MaterialTextView labelFinished;

  @NonNull
  public final MaterialTextView labelNew;

  @NonNull
  public final ImageView seeMoreButton;

  /**
   * The parameters after _localFieldCount follow the field names alphabetically, not their order
   * in the layout, and a subclass must match this order. labelFinished and labelNew share a type,
   * as do coverImage and seeMoreButton, so swapping either pair still compiles and silently binds
   * the wrong view.
   */
  protected ItemRecycleLibraryGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingProgressBar bookProgress, ImageView coverImage,
      Guideline guideline6, MaterialCardView imageContainer, MaterialTextView labelFinished,
      MaterialTextView labelNew, ImageView seeMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookProgress = bookProgress;
    this.coverImage = coverImage;
    this.guideline6 = guideline6;
    this.imageContainer = imageContainer;
    this.labelFinished = labelFinished;
    this.labelNew = labelNew;
    this.seeMoreButton = seeMoreButton;
  }

  @NonNull
  public static ItemRecycleLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument forms pass the layout id fixed, so the result always describes
    // item_recycle_library_grid, whatever root is supplied.
    return ViewDataBinding.<ItemRecycleLibraryGridBinding>inflateInternal(inflater, R.layout.item_recycle_library_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleLibraryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleLibraryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleLibraryGridBinding>inflateInternal(inflater, R.layout.item_recycle_library_grid, null, false, component);
  }

  /**
   * Expects a view inflated from item_recycle_library_grid. The cast in the two-argument form
   * succeeds only when the binding registered for that layout extends this class.
   */
  public static ItemRecycleLibraryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleLibraryGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleLibraryGridBinding)bind(component, view, R.layout.item_recycle_library_grid);
  }
}
