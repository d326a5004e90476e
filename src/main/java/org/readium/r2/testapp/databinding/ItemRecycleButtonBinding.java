/*
 * Gives typed access to the item_recycle_button layout: a LinearLayout root containing one
 * required Button, catalogListButton. inflate builds the tree and passes it to bind. bind looks
 * the button up by id and returns the holder, or throws a NullPointerException carrying the
 * resource name of the missing id. The root is exposed both through getRoot() and as
 * catalogLinearLayout.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class ItemRecycleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catalogLinearLayout;

  @NonNull
  public final Button catalogListButton;

  private ItemRecycleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catalogLinearLayout, @NonNull Button catalogListButton) {
    this.rootView = rootView;
    this.catalogLinearLayout = catalogLinearLayout;
    this.catalogListButton = catalogListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params. Attaching goes through addView, so the binding
    // still wraps the inflated root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recycle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    @Nullable LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    // There is a single check here: if no child has R.id.catalogList_button, the block exits with
    // id still set to that value.
    missingId: {
      id = R.id.catalogList_button;
      Button catalogListButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogListButton == null) {
        break missingId;
      }

      return new ItemRecycleButtonBinding((LinearLayout) rootView, linearLayout, catalogListButton
          );
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
