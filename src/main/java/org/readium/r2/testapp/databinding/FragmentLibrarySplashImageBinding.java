/*
 * View binding for the splash image layout. The layout's root is itself the ImageView, so getRoot
 * and sponsorImage refer to the same view. Both inflate forms end in bind, which casts the root
 * and does no id lookup.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.readium.r2.testapp.R;

public final class FragmentLibrarySplashImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView sponsorImage;

  private FragmentLibrarySplashImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView sponsorImage) {
    this.rootView = rootView;
    this.sponsorImage = sponsorImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrarySplashImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrarySplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_library_splash_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrarySplashImageBinding bind(@NonNull View rootView) {
    // Checks explicitly, since @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so no findViewById is needed; a root of any other type fails
    // this cast with ClassCastException.
    ImageView sponsorImage = (ImageView) rootView;

    return new FragmentLibrarySplashImageBinding((ImageView) rootView, sponsorImage);
  }
}
