/*
 * Binds the fragment_bookshelf layout: it finds the add-book button, the book list and the
 * progress bar under a CoordinatorLayout root and exposes them as final fields. inflate builds the
 * view tree and then calls bind. bind looks up each required view by id and throws if any is
 * absent, so a returned binding always holds all three views.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.readium.r2.testapp.R;

public final class FragmentBookshelfBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton bookshelfAddBookFab;

    @NonNull
    public final RecyclerView bookshelfBookList;

    @NonNull
    public final ProgressBar bookshelfProgressBar;

    private FragmentBookshelfBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton bookshelfAddBookFab,
            @NonNull RecyclerView bookshelfBookList,
            @NonNull ProgressBar bookshelfProgressBar) {
        this.rootView = rootView;
        this.bookshelfAddBookFab = bookshelfAddBookFab;
        this.bookshelfBookList = bookshelfBookList;
        this.bookshelfProgressBar = bookshelfProgressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards. attachToParent
        // true with a null parent therefore throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookshelfBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup. A break out of the labeled block leaves id naming
        // the first missing view, which the exception message then reports.
        int id;
        missingId: {
            id = R.id.bookshelf_addBookFab;
            FloatingActionButton bookshelfAddBookFab = ViewBindings.findChildViewById(rootView, id);
            if (bookshelfAddBookFab == null) {
                break missingId;
            }

            id = R.id.bookshelf_bookList;
            RecyclerView bookshelfBookList = ViewBindings.findChildViewById(rootView, id);
            if (bookshelfBookList == null) {
                break missingId;
            }

            id = R.id.bookshelf_progressBar;
            ProgressBar bookshelfProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (bookshelfProgressBar == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout. A view of another type throws
            // ClassCastException here instead of the missing-view error.
            return new FragmentBookshelfBinding((CoordinatorLayout) rootView, bookshelfAddBookFab,
                    bookshelfBookList, bookshelfProgressBar);
        }
        // Builds the error text from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
