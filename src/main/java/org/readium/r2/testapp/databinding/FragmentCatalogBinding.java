/*
 * Binds the fragment_catalog layout: it locates three RecyclerViews (groups, navigation,
 * publications), a LinearLayout and a ProgressBar under a FrameLayout root. inflate builds the
 * tree and delegates to bind. bind checks all five ids in a fixed order and either returns a
 * binding with every view present or throws. The fields are final, so a binding always points at
 * the views found when it was made.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class FragmentCatalogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView catalogGroupList;

    @NonNull
    public final LinearLayout catalogLinearLayout;

    @NonNull
    public final RecyclerView catalogNavigationList;

    @NonNull
    public final ProgressBar catalogProgressBar;

    @NonNull
    public final RecyclerView catalogPublicationsList;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private FragmentCatalogBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView catalogGroupList, @NonNull LinearLayout catalogLinearLayout,
            @NonNull RecyclerView catalogNavigationList, @NonNull ProgressBar catalogProgressBar,
            @NonNull RecyclerView catalogPublicationsList) {
        this.rootView = rootView;
        this.catalogGroupList = catalogGroupList;
        this.catalogLinearLayout = catalogLinearLayout;
        this.catalogNavigationList = catalogNavigationList;
        this.catalogProgressBar = catalogProgressBar;
        this.catalogPublicationsList = catalogPublicationsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, then adds the view only when attachToParent is true. That
        // case requires a non-null parent, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatalogBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order. If, for example, both the group list and the progress bar
            // are missing, the error names catalog_GroupList, because the block exits on the first
            // failure.
            id = R.id.catalog_GroupList;
            RecyclerView catalogGroupList = ViewBindings.findChildViewById(rootView, id);
            if (catalogGroupList == null) {
                break missingId;
            }

            id = R.id.catalog_LinearLayout;
            LinearLayout catalogLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (catalogLinearLayout == null) {
                break missingId;
            }

            id = R.id.catalog_NavigationList;
            RecyclerView catalogNavigationList = ViewBindings.findChildViewById(rootView, id);
            if (catalogNavigationList == null) {
                break missingId;
            }

            id = R.id.catalog_ProgressBar;
            ProgressBar catalogProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (catalogProgressBar == null) {
                break missingId;
            }

            id = R.id.catalog_PublicationsList;
            RecyclerView catalogPublicationsList = ViewBindings.findChildViewById(rootView, id);
            if (catalogPublicationsList == null) {
                break missingId;
            }

            // The root must be a FrameLayout. Any other view type fails this cast with
            // ClassCastException after all five lookups have succeeded.
            return new FragmentCatalogBinding((FrameLayout) rootView, catalogGroupList,
                    catalogLinearLayout, catalogNavigationList, catalogProgressBar,
                    catalogPublicationsList);
        }
        // Reached only through a break. It turns the failing id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
