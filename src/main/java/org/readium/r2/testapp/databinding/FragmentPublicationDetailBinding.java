/*
 * View binding for the publication detail screen. inflate creates the layout, and bind looks up
 * five required child views by id. If any of them is absent, bind fails at once and reports the
 * missing id's resource name. The returned object exposes those views as final fields, with the
 * CoordinatorLayout as its root.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class FragmentPublicationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView catalogDetailCoverImage;

  @NonNull
  public final TextView catalogDetailDescriptionText;

  @NonNull
  public final Button catalogDetailDownloadButton;

  @NonNull
  public final ProgressBar catalogDetailProgressBar;

  @NonNull
  public final TextView catalogDetailTitleText;

  private FragmentPublicationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView catalogDetailCoverImage, @NonNull TextView catalogDetailDescriptionText,
      @NonNull Button catalogDetailDownloadButton, @NonNull ProgressBar catalogDetailProgressBar,
      @NonNull TextView catalogDetailTitleText) {
    this.rootView = rootView;
    this.catalogDetailCoverImage = catalogDetailCoverImage;
    this.catalogDetailDescriptionText = catalogDetailDescriptionText;
    this.catalogDetailDownloadButton = catalogDetailDownloadButton;
    this.catalogDetailProgressBar = catalogDetailProgressBar;
    this.catalogDetailTitleText = catalogDetailTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply only layout params. The view is then added by hand,
    // so the returned binding's root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_publication_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the view
    // that was not found. Lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = R.id.catalogDetail_coverImage;
      ImageView catalogDetailCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailCoverImage == null) {
        break missingId;
      }

      id = R.id.catalogDetail_descriptionText;
      TextView catalogDetailDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailDescriptionText == null) {
        break missingId;
      }

      id = R.id.catalogDetail_downloadButton;
      Button catalogDetailDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailDownloadButton == null) {
        break missingId;
      }

      id = R.id.catalogDetail_progressBar;
      ProgressBar catalogDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.catalogDetail_titleText;
      TextView catalogDetailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailTitleText == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new FragmentPublicationDetailBinding((CoordinatorLayout) rootView,
          catalogDetailCoverImage, catalogDetailDescriptionText, catalogDetailDownloadButton,
          catalogDetailProgressBar, catalogDetailTitleText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
