/*
 * Binds the account_toolbar layout, exposing its inflated views as final fields and holding the
 * bindable toolbar settings: title, visibility flags and the current account. Setters are
 * abstract, so a subclass applies the values to the views. The static inflate and bind factories
 * all route through ViewDataBinding with either the default binding component or one passed in.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel;

/**
 * Views are assigned once in the constructor from the inflated layout and never replaced.
 */
public abstract class AccountToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final ShapeableImageView currentUserImage;

  @NonNull
  public final View marginView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ImageView nabuImageLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageButton userArrowIcon;

  @Bindable
  protected CurrentAccountViewModel mAccountData;

  @Bindable
  protected Boolean mIsAccountVisible;

  @Bindable
  protected Boolean mIsBackVisible;

  @Bindable
  protected Boolean mIsLogoVisible;

  @Bindable
  protected Boolean mIsTitleVisible;

  @Bindable
  protected String mTitle;

  /**
   * The local field count is handed to ViewDataBinding, which uses it to track observable fields
   * for change updates.
   */
  protected AccountToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView currentName, ShapeableImageView currentUserImage,
      View marginView, MaterialToolbar materialToolbar, ImageView nabuImageLogo,
      TextView toolbarTitle, ImageButton userArrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.currentName = currentName;
    this.currentUserImage = currentUserImage;
    this.marginView = marginView;
    this.materialToolbar = materialToolbar;
    this.nabuImageLogo = nabuImageLogo;
    this.toolbarTitle = toolbarTitle;
    this.userArrowIcon = userArrowIcon;
  }

  /**
   * Each setter is implemented by a subclass that stores the value and schedules the views to
   * refresh.
   */
  public abstract void setAccountData(@Nullable CurrentAccountViewModel accountData);

  public abstract void setIsAccountVisible(@Nullable Boolean isAccountVisible);

  public abstract void setIsBackVisible(@Nullable Boolean isBackVisible);

  public abstract void setIsLogoVisible(@Nullable Boolean isLogoVisible);

  public abstract void setIsTitleVisible(@Nullable Boolean isTitleVisible);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Boolean getIsTitleVisible() {
    return mIsTitleVisible;
  }

  @Nullable
  public Boolean getIsBackVisible() {
    return mIsBackVisible;
  }

  @Nullable
  public Boolean getIsAccountVisible() {
    return mIsAccountVisible;
  }

  @Nullable
  public Boolean getIsLogoVisible() {
    return mIsLogoVisible;
  }

  @Nullable
  public CurrentAccountViewModel getAccountData() {
    return mAccountData;
  }

  @NonNull
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, so the layout must be account_toolbar or the resulting binding will
    // not match.
    return ViewDataBinding.<AccountToolbarBinding>inflateInternal(inflater, R.layout.account_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so layout parameters from a parent are not applied.
    return ViewDataBinding.<AccountToolbarBinding>inflateInternal(inflater, R.layout.account_toolbar, null, false, component);
  }

  /**
   * Wraps a view already inflated from account_toolbar instead of inflating a new one.
   */
  public static AccountToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind call for this layout id.
    return (AccountToolbarBinding)bind(component, view, R.layout.account_toolbar);
  }
}
