/*
 * View binding for the outline layout, with no expressions or dirty flags: it only resolves two
 * child views once. Both inflate paths end in bind. bind looks up the pager and the tab row by id
 * and, if both are found, builds the binding around the root cast to LinearLayout. If either is
 * missing, it throws with that view's resource name.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.readium.r2.testapp.R;

/**
 * View binding for fragment_outline: the tab row and the pager of outline pages under it.
 */
public final class FragmentOutlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 outlinePager;

    @NonNull
    public final TabLayout outlineTabLayout;

    private FragmentOutlineBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 outlinePager, @NonNull TabLayout outlineTabLayout) {
        this.rootView = rootView;
        this.outlinePager = outlinePager;
        this.outlineTabLayout = outlineTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and then adds the view manually, so a non-null parent
        // supplies layout parameters either way. attachToParent true needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutlineBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the id that was being looked up.
        missingId: {
            // id is assigned before each lookup so the error message names the first view that
            // could not be found.
            id = R.id.outline_pager;
            ViewPager2 outlinePager = ViewBindings.findChildViewById(rootView, id);
            if (outlinePager == null) {
                break missingId;
            }

            id = R.id.outline_tab_layout;
            TabLayout outlineTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (outlineTabLayout == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a LinearLayout. Any other type throws
            // a ClassCastException here.
            return new FragmentOutlineBinding((LinearLayout) rootView, outlinePager,
                    outlineTabLayout);
        }
        // getResourceName gives the package-qualified name, so if the tab layout is missing but
        // the pager is found, the message names outline_tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
