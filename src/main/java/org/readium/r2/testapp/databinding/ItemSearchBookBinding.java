/*
 * Exposes typed references to the seven views of the item_search_book layout: four text views, a
 * cover image, a cover title and the card holding the cover. Its static factories either inflate
 * that layout or wrap an already inflated view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate, so one inflateInternal call and one bind
 * call keyed by R.layout.item_search_book do the work. The returned object is a concrete subclass
 * whose constructor fills these fields from the mapped views.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;

public abstract class ItemSearchBookBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView bookLanguage;

  @NonNull
  public final MaterialTextView bookTitle;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView coverTitle;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final MaterialTextView level;

  protected ItemSearchBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView author, MaterialTextView bookLanguage, MaterialTextView bookTitle,
      ImageView coverImage, TextView coverTitle, MaterialCardView imageContainer,
      MaterialTextView level) {
    // The superclass takes the component, root and local field count first; the view fields are
    // set afterwards and stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.bookLanguage = bookLanguage;
    this.bookTitle = bookTitle;
    this.coverImage = coverImage;
    this.coverTitle = coverTitle;
    this.imageContainer = imageContainer;
    this.level = level;
  }

  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is false, root only supplies layout parameters and the
    // view is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result with the given component, which may
    // be null.
    return ViewDataBinding.<ItemSearchBookBinding>inflateInternal(inflater, R.layout.item_search_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<ItemSearchBookBinding>inflateInternal(inflater, R.layout.item_search_book, null, false, component);
  }

  public static ItemSearchBookBinding bind(@NonNull View view) {
    // Use this when the layout was inflated elsewhere, for example by a list adapter, to wrap its
    // existing views without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSearchBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of item_search_book, so that the library builds this
    // binding type for it.
    return (ItemSearchBookBinding)bind(component, view, R.layout.item_search_book);
  }
}
