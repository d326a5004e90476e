/*
 * Base type for the account-edit screen's layout. It exposes views of fragment_account_edit as
 * final fields, from the toolbar and save button to the name, date, gender, language and phone
 * inputs with their labels and wrappers. It also holds three bindable inputs: two array resource
 * ids and an EditViewModel. The subclass implements the abstract setters, records changes and
 * rebinds, while the getters here just read back the stored values. Static inflate and bind
 * methods create or attach an instance for the layout, using DataBindingUtil's default component
 * unless one is passed.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.account.viewmodels.EditViewModel;

public abstract class FragmentAccountEditBinding extends ViewDataBinding {

  /**
   * Resource id for the gender choices, stored by the subclass setter; null until set, and
   * returned as is by getGendersArrayResource.
   */
  @Bindable
  protected Integer mGendersArrayResource;

  /**
   * Same pattern, for the language choices.
   */
  @Bindable
  protected Integer mLanguagesArrayResource;

  /**
   * View model for the layout's expressions; null until setViewModel stores one.
   */
  @Bindable
  protected EditViewModel mViewModel;
  @NonNull
  public final View background;
  @NonNull
  public final CountryCodePicker countryCodePicker;
  @NonNull
  public final TextInputEditText dateField;
  @NonNull
  public final TextView dateLabel;
  @NonNull
  public final TextInputLayout dateWrapper;
  @NonNull
  public final TextView editPasswordExplanation;
  @NonNull
  public final Barrier explanationEnd;
  @NonNull
  public final TextInputEditText fullNameField;
  @NonNull
  public final TextInputLayout fullNameWrapper;
  @NonNull
  public final MaterialAutoCompleteTextView gender;
  @NonNull
  public final TextView genderLabel;
  @NonNull
  public final View genderLabelMargin;
  @NonNull
  public final TextInputLayout genderWrapper;
  @NonNull
  public final MaterialAutoCompleteTextView language;
  @NonNull
  public final TextView languageLabel;
  @NonNull
  public final TextInputLayout languageWrapper;
  @NonNull
  public final MaterialToolbar materialToolbar;
  @NonNull
  public final TextView nameLabel;
  @NonNull
  public final TextInputEditText phone;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  public final TextInputLayout phoneWrapper;
  @NonNull
  public final MaterialButton saveEdit;

  /**
   * Receives the views in the order the subclass found them; each field is final, so the set of
   * views is fixed after construction.
   */
  protected FragmentAccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, CountryCodePicker countryCodePicker, TextInputEditText dateField,
      TextView dateLabel, TextInputLayout dateWrapper, TextView editPasswordExplanation,
      Barrier explanationEnd, TextInputEditText fullNameField, TextInputLayout fullNameWrapper,
      MaterialAutoCompleteTextView gender, TextView genderLabel, View genderLabelMargin,
      TextInputLayout genderWrapper, MaterialAutoCompleteTextView language, TextView languageLabel,
      TextInputLayout languageWrapper, MaterialToolbar materialToolbar, TextView nameLabel,
      TextInputEditText phone, TextView phoneLabel, TextInputLayout phoneWrapper,
      MaterialButton saveEdit) {
    // The local field count sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.countryCodePicker = countryCodePicker;
    this.dateField = dateField;
    this.dateLabel = dateLabel;
    this.dateWrapper = dateWrapper;
    this.editPasswordExplanation = editPasswordExplanation;
    this.explanationEnd = explanationEnd;
    this.fullNameField = fullNameField;
    this.fullNameWrapper = fullNameWrapper;
    this.gender = gender;
    this.genderLabel = genderLabel;
    this.genderLabelMargin = genderLabelMargin;
    this.genderWrapper = genderWrapper;
    this.language = language;
    this.languageLabel = languageLabel;
    this.languageWrapper = languageWrapper;
    this.materialToolbar = materialToolbar;
    this.nameLabel = nameLabel;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.phoneWrapper = phoneWrapper;
    this.saveEdit = saveEdit;
  }

  /**
   * Implementations must assign mGendersArrayResource, since getGendersArrayResource reads that
   * field directly.
   */
  public abstract void setGendersArrayResource(@Nullable Integer gendersArrayResource);

  @Nullable
  public Integer getGendersArrayResource() {
    return mGendersArrayResource;
  }

  public abstract void setLanguagesArrayResource(@Nullable Integer languagesArrayResource);

  @Nullable
  public Integer getLanguagesArrayResource() {
    return mLanguagesArrayResource;
  }

  /**
   * As with the other setters, storing mViewModel and rebinding are left to the implementation;
   * getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable EditViewModel viewModel);

  @Nullable
  public EditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountEditBinding>inflateInternal(inflater, R.layout.fragment_account_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // place.
    return ViewDataBinding.<FragmentAccountEditBinding>inflateInternal(inflater, R.layout.fragment_account_edit, null, false, component);
  }

  @NonNull
  public static FragmentAccountEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fragment_account_edit; the base bind result is cast to this type.
    return (FragmentAccountEditBinding)bind(component, view, R.layout.fragment_account_edit);
  }
}
