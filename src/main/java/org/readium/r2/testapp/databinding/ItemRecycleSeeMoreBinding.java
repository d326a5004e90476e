/*
 * Builds a view binding for the "see more" card item. The root MaterialCardView doubles as the
 * cardView field, and bind looks up the title child by id. Both inflate overloads inflate
 * R.layout.item_recycle_see_more without attaching, add the view to the parent only if asked, and
 * then call bind. A missing title makes bind throw with the resource name of the missing id.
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
public final class ItemRecycleSeeMoreBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.TextView title;
    /**
     * The same card object is passed as both rootView and cardView by bind.
     */
    private ItemRecycleSeeMoreBinding(@NonNull com.google.android.material.card.MaterialCardView rootView, @NonNull com.google.android.material.card.MaterialCardView cardView,
        @NonNull android.widget.TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.title = title;
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecycleSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller adds the root.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemRecycleSeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that attaching is done by addView below; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recycle_see_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemRecycleSeeMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the card, so casting fails if the layout's root is not a
            // MaterialCardView.
            com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) rootView;

            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                // Leaves the labelled block so the id still held in id can be named in the
                // exception.
                break missingId;
            }

            return new ItemRecycleSeeMoreBinding((com.google.android.material.card.MaterialCardView) rootView, cardView,
                title);
        }
        // Turns the int id into its resource name, such as the package-qualified name of title,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
