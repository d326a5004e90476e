/*
 * Gives typed access to the item_recycle_library_list layout. It covers title, author, language
 * and level texts, a cover inside a card, a progress bar, finished and new labels, a see-more
 * button, a separator view and a constraint barrier. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_recycle_library_list.
 * Those without a component pass DataBindingUtil.getDefaultComponent(). A subclass locates the
 * twelve views and hands them to the protected constructor.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;

public abstract class ItemRecycleLibraryListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView bookLanguage;

  @NonNull
  public final ContentLoadingProgressBar bookProgress;

  @NonNull
  public final MaterialTextView bookTitle;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final MaterialTextView labelFinished;

  @NonNull
  public final MaterialTextView labelNew;

  @NonNull
  public final MaterialTextView level;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final ImageView seeMoreButton;

  /**
   * A ConstraintLayout Barrier is a helper view whose position comes from the views it references
   * rather than from any content of its own.
   */
  @NonNull
  public final Barrier textPictureBarrier;

  /**
   * The parameters after _localFieldCount follow the field names alphabetically. Five of them are
   * MaterialTextView, so passing author and bookTitle in each other's place, for instance,
   * compiles and binds the wrong text. Two more are ImageView, and the same risk holds for
   * coverImage and seeMoreButton.
   */
  protected ItemRecycleLibraryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView author, MaterialTextView bookLanguage,
      ContentLoadingProgressBar bookProgress, MaterialTextView bookTitle, ImageView coverImage,
      MaterialCardView imageContainer, MaterialTextView labelFinished, MaterialTextView labelNew,
      MaterialTextView level, View lineSeparator, ImageView seeMoreButton,
      Barrier textPictureBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.bookLanguage = bookLanguage;
    this.bookProgress = bookProgress;
    this.bookTitle = bookTitle;
    this.coverImage = coverImage;
    this.imageContainer = imageContainer;
    this.labelFinished = labelFinished;
    this.labelNew = labelNew;
    this.level = level;
    this.lineSeparator = lineSeparator;
    this.seeMoreButton = seeMoreButton;
    this.textPictureBarrier = textPictureBarrier;
  }

  @NonNull
  public static ItemRecycleLibraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleLibraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the root and the attachToRoot flag are forwarded unchanged. The two-argument overload
    // below always passes null and false instead.
    return ViewDataBinding.<ItemRecycleLibraryListBinding>inflateInternal(inflater, R.layout.item_recycle_library_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleLibraryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleLibraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleLibraryListBinding>inflateInternal(inflater, R.layout.item_recycle_library_list, null, false, component);
  }

  /**
   * The single-argument form looks up the default component. The cast in the two-argument form
   * assumes the binding registered for this layout id extends this class.
   */
  public static ItemRecycleLibraryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleLibraryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleLibraryListBinding)bind(component, view, R.layout.item_recycle_library_list);
  }
}
