/*
 * Gives typed access to the views of the OPDS book detail layout (R.layout.fragment_opds_detail)
 * and holds two bindable variables: the book detail view model and the Picasso instance used for
 * the cover image. The static inflate and bind factories pass the layout id to ViewDataBinding,
 * which builds the binding instance for that layout. The overloads without a component argument
 * fill it in with DataBindingUtil.getDefaultComponent(). The variable setters are abstract, so the
 * subclass decides how a new value marks state dirty and schedules a rebind; the getters only read
 * the protected fields.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.squareup.picasso.Picasso;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel;

public abstract class FragmentOpdsDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Barrier bookActionsEnd;

  @NonNull
  public final MaterialTextView bookDescription;

  @NonNull
  public final TextView bookLevelTextView;

  @NonNull
  public final MaterialTextView bookTitle;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialTextView coverTitle;

  @NonNull
  public final MaterialButton downloadBook;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final MaterialTextView language;

  @NonNull
  public final ImageView levelCircle;

  @NonNull
  public final View lineSeparator1;

  @NonNull
  public final View lineSeparator2;

  @NonNull
  public final View lineSeparator3;

  @NonNull
  public final Barrier mainInformationEnd;

  @NonNull
  public final LinearProgressIndicator openBookProgress;

  @NonNull
  public final MaterialTextView publisher;

  @NonNull
  public final MaterialButton readBook;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final MaterialButton stopDownload;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setViewModel and read back both by getViewModel and by the subclass
   * when it rebinds; it stays null until a view model is set.
   */
  @Bindable
  protected BookDetailViewModel mViewModel;

  /**
   * Picasso instance the subclass hands to the cover image adapter together with the image URL;
   * null until setPicturePresenter is called.
   */
  @Bindable
  protected Picasso mPicturePresenter;

  /**
   * _localFieldCount tells the base class how many observed LiveData slots to reserve; the
   * remaining arguments are the looked-up views, stored in the same order as the fields.
   */
  protected FragmentOpdsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView author, ImageButton backButton, Barrier bookActionsEnd,
      MaterialTextView bookDescription, TextView bookLevelTextView, MaterialTextView bookTitle,
      ImageView coverImage, MaterialTextView coverTitle, MaterialButton downloadBook,
      LinearProgressIndicator downloadProgress, MaterialCardView imageContainer,
      MaterialTextView language, ImageView levelCircle, View lineSeparator1, View lineSeparator2,
      View lineSeparator3, Barrier mainInformationEnd, LinearProgressIndicator openBookProgress,
      MaterialTextView publisher, MaterialButton readBook, ImageButton share,
      MaterialButton stopDownload, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.backButton = backButton;
    this.bookActionsEnd = bookActionsEnd;
    this.bookDescription = bookDescription;
    this.bookLevelTextView = bookLevelTextView;
    this.bookTitle = bookTitle;
    this.coverImage = coverImage;
    this.coverTitle = coverTitle;
    this.downloadBook = downloadBook;
    this.downloadProgress = downloadProgress;
    this.imageContainer = imageContainer;
    this.language = language;
    this.levelCircle = levelCircle;
    this.lineSeparator1 = lineSeparator1;
    this.lineSeparator2 = lineSeparator2;
    this.lineSeparator3 = lineSeparator3;
    this.mainInformationEnd = mainInformationEnd;
    this.openBookProgress = openBookProgress;
    this.publisher = publisher;
    this.readBook = readBook;
    this.share = share;
    this.stopDownload = stopDownload;
    this.view = view;
  }

  /**
   * Abstract so the subclass can mark its dirty bits and request a rebind when the view model is
   * replaced; storing the field alone would not refresh the views.
   */
  public abstract void setViewModel(@Nullable BookDetailViewModel viewModel);

  @Nullable
  public BookDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, but a new presenter only refreshes what depends on it.
   */
  public abstract void setPicturePresenter(@Nullable Picasso picturePresenter);

  @Nullable
  public Picasso getPicturePresenter() {
    return mPicturePresenter;
  }

  /**
   * Inflates the layout under the optional parent; attachToRoot decides whether the new view is
   * added to root right away.
   */
  @NonNull
  public static FragmentOpdsDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOpdsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class inflateInternal builds, so the cast target must
    // match this layout.
    return ViewDataBinding.<FragmentOpdsDetailBinding>inflateInternal(inflater, R.layout.fragment_opds_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is detached and root-level layout parameters from a
   * parent are not applied.
   */
  @NonNull
  public static FragmentOpdsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentOpdsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false so the inflated view is never attached; the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentOpdsDetailBinding>inflateInternal(inflater, R.layout.fragment_opds_detail, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentOpdsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentOpdsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is checked against the view being bound; the cast holds only for a view
    // inflated from fragment_opds_detail.
    return (FragmentOpdsDetailBinding)bind(component, view, R.layout.fragment_opds_detail);
  }
}
