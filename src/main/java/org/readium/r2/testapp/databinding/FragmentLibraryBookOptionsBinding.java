/*
 * Base type for the book options layout that holds the progress indicator and the read, return and
 * share buttons as final fields. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads hand it to ViewDataBinding.bind; the
 * library builds FragmentLibraryBookOptionsBindingImpl and the result is cast back to this type.
 * The overloads without a component parameter add DataBindingUtil.getDefaultComponent first.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.readium.r2.testapp.R;

/**
 * Binding for fragment_library_book_options: the progress bar and the read, return and share
 * buttons.
 */
public abstract class FragmentLibraryBookOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton readBookButton;

  @NonNull
  public final MaterialButton returnBookButton;

  @NonNull
  public final MaterialButton shareBookButton;

  /**
   * Sets each final field once, from views that the concrete constructor casts out of its bindings
   * array. The concrete class passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentLibraryBookOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator progressBar, MaterialButton readBookButton,
      MaterialButton returnBookButton, MaterialButton shareBookButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.readBookButton = readBookButton;
    this.returnBookButton = returnBookButton;
    this.shareBookButton = shareBookButton;
  }

  @NonNull
  public static FragmentLibraryBookOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBookOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, a non-null root only lends layout parameters
    // and the view is not added to it.
    return ViewDataBinding.<FragmentLibraryBookOptionsBinding>inflateInternal(inflater, R.layout.fragment_library_book_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibraryBookOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBookOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller must add the returned root view somewhere
    // itself.
    return ViewDataBinding.<FragmentLibraryBookOptionsBinding>inflateInternal(inflater, R.layout.fragment_library_book_options, null, false, component);
  }

  public static FragmentLibraryBookOptionsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibraryBookOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for the given view, and the result is cast to
    // this type.
    return (FragmentLibraryBookOptionsBinding)bind(component, view, R.layout.fragment_library_book_options);
  }
}
