/*
 * Builds a view binding for the statistics card item, whose root MaterialCardView holds one
 * TextView with id statistic. Both inflate overloads inflate R.layout.item_recycle_statistics
 * unattached, optionally add it to the parent and then hand the view to bind. bind finds the child
 * by id and throws with the id's resource name if it is missing.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

@SuppressWarnings("unchecked")
public final class ItemRecycleStatisticsBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;
    @NonNull
    public final android.widget.TextView statistic;
    private ItemRecycleStatisticsBinding(@NonNull com.google.android.material.card.MaterialCardView rootView, @NonNull android.widget.TextView statistic) {
        this.rootView = rootView;
        this.statistic = statistic;
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecycleStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the caller attaches the root view.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemRecycleStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated unattached and added by addView below; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_recycle_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemRecycleStatisticsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the exception can name the missing view.
            id = R.id.statistic;
            android.widget.TextView statistic = ViewBindings.findChildViewById(rootView, id);
            if (statistic == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a MaterialCardView.
            return new ItemRecycleStatisticsBinding((com.google.android.material.card.MaterialCardView) rootView,
                statistic);
        }
        // Reached only when the lookup returned null; it converts the id to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
