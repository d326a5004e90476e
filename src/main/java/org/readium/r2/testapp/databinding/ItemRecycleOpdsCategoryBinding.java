/*
 * Declares the typed holder for the OPDS category item, holding its cover image, rounded image
 * card and title views. Callers get an instance from inflate or bind. Each overload without a
 * component passes the default component from DataBindingUtil to the overload that takes one.
 * Those overloads inflate R.layout.item_recycle_opds_category with
 * ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated from that
 * layout. The protected constructor receives the view references from a subclass.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

@SuppressWarnings("unchecked")
public abstract class ItemRecycleOpdsCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final com.google.android.material.card.MaterialCardView roundImageCard;
    @NonNull
    public final android.widget.TextView title;
    /**
     * The views are kept exactly as passed; _localFieldCount tells the superclass how many
     * observable fields to track.
     */
    protected ItemRecycleOpdsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView coverImage,
        com.google.android.material.card.MaterialCardView roundImageCard,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.roundImageCard = roundImageCard;
        this.title = title;
    }
    @NonNull
    public static ItemRecycleOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsCategoryBinding>inflateInternal(inflater, R.layout.item_recycle_opds_category, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecycleOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsCategoryBinding>inflateInternal(inflater, R.layout.item_recycle_opds_category, null, false, component);
    }
    /**
     * Casts the result to this type, so view must come from item_recycle_opds_category.
     */
    public static ItemRecycleOpdsCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecycleOpdsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecycleOpdsCategoryBinding)bind(component, view, R.layout.item_recycle_opds_category);
    }
}
