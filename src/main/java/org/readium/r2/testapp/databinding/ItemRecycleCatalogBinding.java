/*
 * Gives typed access to the item_recycle_catalog layout, whose root is a CardView holding a cover
 * ImageView and a title TextView. inflate creates the tree and hands it to bind. bind resolves
 * each required child in turn and builds the holder, or throws a NullPointerException naming the
 * first missing id. The same root card is returned by getRoot() and also exposed as
 * catalogListCardView.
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

public final class ItemRecycleCatalogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView catalogListCardView;

  @NonNull
  public final ImageView catalogListCoverImage;

  @NonNull
  public final TextView catalogListTitleText;

  private ItemRecycleCatalogBinding(@NonNull CardView rootView,
      @NonNull CardView catalogListCardView, @NonNull ImageView catalogListCoverImage,
      @NonNull TextView catalogListTitleText) {
    this.rootView = rootView;
    this.catalogListCardView = catalogListCardView;
    this.catalogListCoverImage = catalogListCoverImage;
    this.catalogListTitleText = catalogListTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attaching is done by addView
    // afterwards, so the holder wraps the inflated card rather than the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleCatalogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    @Nullable CardView cardView = (CardView) rootView;

    int id;
    // The checks stop at the first absent view. If no child has R.id.catalogList_coverImage, the
    // block exits at the first check with id set to it, and the title is never searched.
    missingId: {
      id = R.id.catalogList_coverImage;
      ImageView catalogListCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogListCoverImage == null) {
        break missingId;
      }

      id = R.id.catalogList_titleText;
      TextView catalogListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (catalogListTitleText == null) {
        break missingId;
      }

      // The cast and the cardView cast above both fail with ClassCastException rather than the
      // missing-view message if the root is not a CardView.
      return new ItemRecycleCatalogBinding((CardView) rootView, cardView, catalogListCoverImage,
          catalogListTitleText);
    }
    // Converts the id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
