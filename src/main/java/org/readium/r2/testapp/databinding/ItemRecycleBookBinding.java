/*
 * Gives typed access to the item_recycle_book layout, whose root is a CardView holding a cover
 * ImageView and a title TextView. inflate creates the view tree and passes it to bind. bind looks
 * up each required child, then either builds the holder or throws a NullPointerException naming
 * the first child it cannot find. The root card is stored twice: once as the value getRoot returns
 * and once as bookshelfCardView.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class ItemRecycleBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bookshelfCardView;

  @NonNull
  public final ImageView bookshelfCoverImage;

  @NonNull
  public final TextView bookshelfTitleText;

  private ItemRecycleBookBinding(@NonNull CardView rootView,
      @NonNull CardView bookshelfCardView, @NonNull ImageView bookshelfCoverImage,
      @NonNull TextView bookshelfTitleText) {
    this.rootView = rootView;
    this.bookshelfCardView = bookshelfCardView;
    this.bookshelfCoverImage = bookshelfCoverImage;
    this.bookshelfTitleText = bookshelfTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the return
    // value stays the new root rather than the parent. The root is then added by hand. parent must
    // be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.item_recycle_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    @Nullable CardView cardView = (CardView) rootView;

    int id;
    // Lookups run in order, and a null result leaves the labelled block with id still naming that
    // view. For example, if the cover is found but the title is not, id equals
    // R.id.bookshelf_titleText on exit, and the exception names it.
    missingId: {
      id = R.id.bookshelf_coverImage;
      ImageView bookshelfCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfCoverImage == null) {
        break missingId;
      }

      id = R.id.bookshelf_titleText;
      TextView bookshelfTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfTitleText == null) {
        break missingId;
      }

      return new ItemRecycleBookBinding((CardView) rootView, cardView, bookshelfCoverImage,
          bookshelfTitleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
