/*
 * Declares the typed holder for the OPDS item layout, exposing its card, cover image and title
 * views as final fields. Instances come from inflate or bind. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, and those inflate
 * R.layout.item_recycle_opds through ViewDataBinding.inflateInternal. bind attaches to a view
 * already inflated from that layout. A subclass supplies the view references through the protected
 * constructor.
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
public abstract class ItemRecycleOpdsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.ImageView coverImageView;
    @NonNull
    public final android.widget.TextView title;
    /**
     * _localFieldCount is how many observable fields the subclass tracks; the three views are
     * stored as given.
     */
    protected ItemRecycleOpdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.card.MaterialCardView cardView,
        android.widget.ImageView coverImageView,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImageView = coverImageView;
        this.title = title;
    }
    @NonNull
    public static ItemRecycleOpdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsBinding>inflateInternal(inflater, R.layout.item_recycle_opds, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecycleOpdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsBinding>inflateInternal(inflater, R.layout.item_recycle_opds, null, false, component);
    }
    /**
     * The view must be the root of a view inflated from item_recycle_opds; the result is cast to
     * this type.
     */
    public static ItemRecycleOpdsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecycleOpdsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecycleOpdsBinding)bind(component, view, R.layout.item_recycle_opds);
    }
}
