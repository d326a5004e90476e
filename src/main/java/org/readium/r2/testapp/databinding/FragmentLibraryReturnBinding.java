/*
 * Abstract binding for the return-book layout, which has a title, a message and two buttons and no
 * bindable variables. Its inflate and bind factories pass the fragment_library_return layout id to
 * ViewDataBinding's inflateInternal or bind. Forms without a component use DataBindingUtil's
 * default component. The concrete subclass fills the four view fields from the views it maps.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

public abstract class FragmentLibraryReturnBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancel;

    @NonNull
    public final TextView message;

    @NonNull
    public final MaterialButton returnBook;

    @NonNull
    public final TextView title;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
     */
    protected FragmentLibraryReturnBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancel, TextView message, MaterialButton returnBook, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.message = message;
        this.returnBook = returnBook;
        this.title = title;
    }

    @NonNull
    public static FragmentLibraryReturnBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryReturnBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_library_return and returns the binding tied
        // to its root view.
        return ViewDataBinding.<FragmentLibraryReturnBinding>inflateInternal(inflater, R.layout.fragment_library_return, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLibraryReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryReturnBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // A null root with false leaves the view without a parent and without layout params from
        // one.
        return ViewDataBinding.<FragmentLibraryReturnBinding>inflateInternal(inflater, R.layout.fragment_library_return, null, false, component);
    }

    public static FragmentLibraryReturnBinding bind(@NonNull View view) {
        // Intended for a view already inflated from fragment_library_return.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLibraryReturnBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast fits only a view whose layout id is fragment_library_return.
        return (FragmentLibraryReturnBinding)bind(component, view, R.layout.fragment_library_return);
    }
}
