/*
 * Declares the typed holder for the OPDS root item, exposing a group title and a nested
 * RecyclerView. Instances come from inflate or bind. The overloads without a component supply the
 * default component from DataBindingUtil and delegate to the overloads that take one. Those
 * inflate R.layout.item_recycle_opds_root via ViewDataBinding.inflateInternal, while bind wraps a
 * view already inflated from that layout. A subclass hands in the two views through the protected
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
public abstract class ItemRecycleOpdsRootBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView groupTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView parentRecycler;
    /**
     * Stores the given title and recycler unchanged; _localFieldCount goes to the superclass for
     * observable-field tracking.
     */
    protected ItemRecycleOpdsRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.textview.MaterialTextView groupTitle,
        androidx.recyclerview.widget.RecyclerView parentRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupTitle = groupTitle;
        this.parentRecycler = parentRecycler;
    }
    @NonNull
    public static ItemRecycleOpdsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsRootBinding>inflateInternal(inflater, R.layout.item_recycle_opds_root, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecycleOpdsRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsRootBinding>inflateInternal(inflater, R.layout.item_recycle_opds_root, null, false, component);
    }
    /**
     * view must be the root of an item_recycle_opds_root layout, because the result is cast to
     * this type.
     */
    public static ItemRecycleOpdsRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecycleOpdsRootBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecycleOpdsRootBinding)bind(component, view, R.layout.item_recycle_opds_root);
    }
}
