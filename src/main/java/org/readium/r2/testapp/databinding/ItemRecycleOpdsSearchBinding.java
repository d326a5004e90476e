/*
 * Declares the typed holder for an OPDS search result item, exposing its cover card, cover image,
 * cover title, book title, author, language and level views. Instances come from the inflate and
 * bind factories. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the overloads that take one. Those inflate R.layout.item_recycle_opds_search
 * through ViewDataBinding.inflateInternal, while bind wraps a view already inflated from that
 * layout. The protected constructor lets a subclass supply all seven views.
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
public abstract class ItemRecycleOpdsSearchBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView author;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView bookLanguage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView bookTitle;
    /**
     * Holds the cover picture, while coverTitle is a separate TextView inside the same item.
     */
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView coverTitle;
    /**
     * The card that contains the cover views.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView imageContainer;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView level;
    /**
     * The views must be passed in the order declared here, which is alphabetical by field, not
     * layout order. Each view is stored without a check.
     */
    protected ItemRecycleOpdsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.textview.MaterialTextView author,
        com.google.android.material.textview.MaterialTextView bookLanguage,
        com.google.android.material.textview.MaterialTextView bookTitle,
        android.widget.ImageView coverImage,
        android.widget.TextView coverTitle,
        com.google.android.material.card.MaterialCardView imageContainer,
        com.google.android.material.textview.MaterialTextView level) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.bookLanguage = bookLanguage;
        this.bookTitle = bookTitle;
        this.coverImage = coverImage;
        this.coverTitle = coverTitle;
        this.imageContainer = imageContainer;
        this.level = level;
    }
    @NonNull
    public static ItemRecycleOpdsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsSearchBinding>inflateInternal(inflater, R.layout.item_recycle_opds_search, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecycleOpdsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecycleOpdsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleOpdsSearchBinding>inflateInternal(inflater, R.layout.item_recycle_opds_search, null, false, component);
    }
    /**
     * Only a view inflated from item_recycle_opds_search fits the cast to this type.
     */
    public static ItemRecycleOpdsSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecycleOpdsSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecycleOpdsSearchBinding)bind(component, view, R.layout.item_recycle_opds_search);
    }
}
