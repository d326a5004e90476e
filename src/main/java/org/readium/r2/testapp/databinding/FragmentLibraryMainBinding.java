/*
 * Abstract binding for the library main screen layout. It holds final references to the layout's
 * views and to the included toolbar binding, plus two bindable view-model variables whose setters
 * the subclass implements. Every static inflate and bind factory passes the fragment_library_main
 * layout id to ViewDataBinding's inflateInternal or bind, so callers get a concrete binding
 * without naming the subclass. Forms without a component argument pass DataBindingUtil's default
 * component instead.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.library.viewmodels.LibraryActivityViewModel;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

public abstract class FragmentLibraryMainBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrierStatistics;

    @NonNull
    public final MaterialTextView bookCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton selectRecyclerLayoutType;

    @NonNull
    public final MaterialButton showOrHideStatistics;

    @NonNull
    public final RecyclerView statisticsRecycler;

    /**
     * Typed as a binding rather than a plain view, so values for the included account toolbar can
     * be set through it.
     */
    @NonNull
    public final AccountToolbarBinding toolbarPanel;

    /**
     * Read by getAccountData and written only through the subclass setter, which also marks the
     * binding dirty.
     */
    @Bindable
    protected CurrentAccountViewModel mAccountData;

    /**
     * Backing field for getViewModel; like the account field it is changed only through the
     * abstract setter so a rebind gets scheduled.
     */
    @Bindable
    protected LibraryActivityViewModel mViewModel;

    /**
     * Each view reference is stored once here; _localFieldCount tells the base class how many
     * observed sources the subclass tracks, and the implementation passes 2.
     */
    protected FragmentLibraryMainBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierStatistics, MaterialTextView bookCount, RecyclerView recyclerView, ImageButton selectRecyclerLayoutType, MaterialButton showOrHideStatistics, RecyclerView statisticsRecycler, AccountToolbarBinding toolbarPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierStatistics = barrierStatistics;
        this.bookCount = bookCount;
        this.recyclerView = recyclerView;
        this.selectRecyclerLayoutType = selectRecyclerLayoutType;
        this.showOrHideStatistics = showOrHideStatistics;
        this.statisticsRecycler = statisticsRecycler;
        this.toolbarPanel = toolbarPanel;
    }

    /**
     * Abstract so the concrete binding can record the value, set its dirty bit and request a
     * rebind.
     */
    public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

    @Nullable
    public LibraryActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented in the concrete binding, where a new view model also causes its button color
     * LiveData to be read again.
     */
    public abstract void setViewModel(@Nullable LibraryActivityViewModel viewModel);

    @Nullable
    public CurrentAccountViewModel getAccountData() {
        return mAccountData;
    }

    @NonNull
    public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; with attachToRoot false
        // the root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_library_main and returns the binding attached
        // to that layout's root view.
        return ViewDataBinding.<FragmentLibraryMainBinding>inflateInternal(inflater, R.layout.fragment_library_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // A null root with false leaves the view without a parent and without layout params taken
        // from one.
        return ViewDataBinding.<FragmentLibraryMainBinding>inflateInternal(inflater, R.layout.fragment_library_main, null, false, component);
    }

    public static FragmentLibraryMainBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, such as the one a fragment receives after
        // creating its view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLibraryMainBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        // The base bind works from the layout id, so the cast to this type holds only for a view
        // inflated from fragment_library_main.
        return (FragmentLibraryMainBinding)bind(component, view, R.layout.fragment_library_main);
    }
}
