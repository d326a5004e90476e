/*
 * Declares the typed view references for the fragment_book_end_question layout: three text views,
 * five face images, and send and skip buttons. The static inflate and bind methods hand the layout
 * id to ViewDataBinding, which returns an instance of this type.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

public abstract class FragmentBookEndQuestionBinding extends ViewDataBinding {
    @NonNull
    public final TextView badTextView;

    @NonNull
    public final ImageView faceBad;

    @NonNull
    public final ImageView faceGood;

    @NonNull
    public final ImageView faceGreat;

    @NonNull
    public final ImageView faceOkay;

    @NonNull
    public final ImageView faceVeryBad;

    @NonNull
    public final TextView greatTextView;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public final MaterialButton skip;

    @NonNull
    public final TextView titleTextView;

    /**
     * Stores the views supplied by the creating binding in the public final fields.
     * _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected FragmentBookEndQuestionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView badTextView, ImageView faceBad, ImageView faceGood,
            ImageView faceGreat, ImageView faceOkay, ImageView faceVeryBad,
            TextView greatTextView, MaterialButton send, MaterialButton skip,
            TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badTextView = badTextView;
        this.faceBad = faceBad;
        this.faceGood = faceGood;
        this.faceGreat = faceGreat;
        this.faceOkay = faceOkay;
        this.faceVeryBad = faceVeryBad;
        this.greatTextView = greatTextView;
        this.send = send;
        this.skip = skip;
        this.titleTextView = titleTextView;
    }

    /**
     * Uses the default DataBindingComponent. Whether the view is attached to root is left to
     * inflateInternal through attachToRoot.
     */
    @NonNull
    public static FragmentBookEndQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that takes an explicit component object.
     */
    @NonNull
    @Deprecated
    public static FragmentBookEndQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBookEndQuestionBinding>inflateInternal(inflater, R.layout.fragment_book_end_question, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentBookEndQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBookEndQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBookEndQuestionBinding>inflateInternal(inflater, R.layout.fragment_book_end_question, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static FragmentBookEndQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBookEndQuestionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type. A view from another layout is
        // not rejected here by any check.
        return (FragmentBookEndQuestionBinding)bind(component, view, R.layout.fragment_book_end_question);
    }
}
