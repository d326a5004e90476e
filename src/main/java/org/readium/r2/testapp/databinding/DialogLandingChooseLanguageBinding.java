/*
 * Base type for the language-choice dialog's layout. It holds the autocomplete language field and
 * its TextInputLayout wrapper, plus two bindable inputs: the resource id of the language list and
 * a ChooseLanguageViewModel. The setters are abstract so the implementing class can record a
 * change and rebind, while the getters only read the stored fields. Static inflate and bind
 * methods create or attach an instance for dialog_landing_choose_language, using DataBindingUtil's
 * default component unless one is passed.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.login.viewmodels.ChooseLanguageViewModel;

public abstract class DialogLandingChooseLanguageBinding extends ViewDataBinding {

  /**
   * Stored by the subclass setter and read back by getLanguagesArrayResource; null until set.
   */
  @Bindable
  protected Integer mLanguagesArrayResource;

  @Bindable
  protected ChooseLanguageViewModel mViewModel;
  @NonNull
  public final MaterialAutoCompleteTextView language;
  @NonNull
  public final TextInputLayout languageWrapper;

  protected DialogLandingChooseLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialAutoCompleteTextView language, TextInputLayout languageWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language = language;
    this.languageWrapper = languageWrapper;
  }

  /**
   * Implementations must assign mLanguagesArrayResource themselves, since the getter reads that
   * field directly.
   */
  public abstract void setLanguagesArrayResource(@Nullable Integer languagesArrayResource);

  @Nullable
  public Integer getLanguagesArrayResource() {
    return mLanguagesArrayResource;
  }

  /**
   * The same rule applies to mViewModel, which getViewModel returns as is.
   */
  public abstract void setViewModel(@Nullable ChooseLanguageViewModel viewModel);

  @Nullable
  public ChooseLanguageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogLandingChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the overload below, with the same layout id.
    return ViewDataBinding.<DialogLandingChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_landing_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandingChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLandingChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_landing_choose_language, null, false, component);
  }

  @NonNull
  public static DialogLandingChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandingChooseLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the base bind resolves for this layout and view.
    return (DialogLandingChooseLanguageBinding)bind(component, view, R.layout.dialog_landing_choose_language);
  }
}
