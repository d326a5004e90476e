/*
 * Exposes the WebView from the content_web_view_activity layout and offers ways to inflate that
 * layout or attach to an already inflated view. Each of these ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public abstract class ContentWebViewActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass in the WebView already found in the layout; the field is final, so it stays
   * fixed for the binding's life.
   */
  protected ContentWebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ContentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWebViewActivityBinding>inflateInternal(inflater, R.layout.content_web_view_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stays detached and is left for
    // the caller to add to a hierarchy.
    return ViewDataBinding.<ContentWebViewActivityBinding>inflateInternal(inflater, R.layout.content_web_view_activity, null, false, component);
  }

  @NonNull
  public static ContentWebViewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWebViewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of content_web_view_activity; the base bind result is cast to
    // this type.
    return (ContentWebViewActivityBinding)bind(component, view, R.layout.content_web_view_activity);
  }
}
