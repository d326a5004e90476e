/*
 * Binds the group-view item layout: a coordinator layout holding a links list and an included
 * horizontal-list layout. bind looks up both children by id, wraps the include in its own binding,
 * and fails with a message naming the first missing id. The inflate overloads only create the view
 * and hand it to bind.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class ItemGroupViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView groupViewGroupLinks;

  @NonNull
  public final ItemRecycleHorizontalBinding groupViewGroupPublications;

  private ItemGroupViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView groupViewGroupLinks,
      @NonNull ItemRecycleHorizontalBinding groupViewGroupPublications) {
    this.rootView = rootView;
    this.groupViewGroupLinks = groupViewGroupLinks;
    this.groupViewGroupPublications = groupViewGroupPublications;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.groupView_groupLinks;
      RecyclerView groupViewGroupLinks = ViewBindings.findChildViewById(rootView, id);
      if (groupViewGroupLinks == null) {
        break missingId;
      }

      // For example, if the links list is present but this include is absent, id is left at
      // groupView_groupPublications and the exception names that resource.
      id = R.id.groupView_groupPublications;
      View groupViewGroupPublications = ViewBindings.findChildViewById(rootView, id);
      if (groupViewGroupPublications == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding, which performs its own lookups.
      ItemRecycleHorizontalBinding binding_groupViewGroupPublications = ItemRecycleHorizontalBinding.bind(groupViewGroupPublications);

      return new ItemGroupViewBinding((CoordinatorLayout) rootView, groupViewGroupLinks,
          binding_groupViewGroupPublications);
    }
    // Reached only through a break. The resource name makes the message readable instead of
    // showing a raw id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
