/*
 * Gives typed access to the item_recycle_horizontal layout: a LinearLayout root containing a
 * header title, a more button and a nested RecyclerView. inflate builds the tree and hands it to
 * bind. bind checks each child in turn, then returns the holder or throws a NullPointerException
 * naming the first missing id. The root is reachable only through getRoot(), not through a public
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class ItemRecycleHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecycleHeaderTitle;

  @NonNull
  public final ImageButton itemRecycleMoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemRecycleHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRecycleHeaderTitle, @NonNull ImageButton itemRecycleMoreButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemRecycleHeaderTitle = itemRecycleHeaderTitle;
    this.itemRecycleMoreButton = itemRecycleMoreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView below, so the
    // binding keeps the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run title, then more button, then RecyclerView, and all three must be present. If
    // only the RecyclerView is absent, the first two lookups succeed, id is left at
    // R.id.recyclerView, and that name appears in the exception.
    missingId: {
      id = R.id.itemRecycle_headerTitle;
      TextView itemRecycleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleHeaderTitle == null) {
        break missingId;
      }

      id = R.id.itemRecycle_moreButton;
      ImageButton itemRecycleMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycleMoreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root of another type therefore fails
      // with ClassCastException, not with the missing-view message.
      return new ItemRecycleHorizontalBinding((LinearLayout) rootView, itemRecycleHeaderTitle,
          itemRecycleMoreButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
