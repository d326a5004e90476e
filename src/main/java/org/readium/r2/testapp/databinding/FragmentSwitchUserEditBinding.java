/*
 * Abstract binding for a screen that adds or edits a child profile. Its final fields hold the
 * views: nine age buttons, two gender buttons, a name input with its wrapper, an avatar list, a
 * loading bar, a toolbar and an included button-overlay binding. Seven @Bindable protected fields
 * hold the layout variables. Each variable has an abstract setter, which the concrete binding
 * implements to record the change and rebind, and a getter that returns the stored field directly.
 * Static inflate and bind overloads resolve through the data binding library using
 * fragment_switch_user_edit.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.usermanagement.viewmodels.AgeButtonGridIndexes;
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel;

public abstract class FragmentSwitchUserEditBinding extends ViewDataBinding {

  /**
   * The nine age buttons are separate fields. The layout places them through the
   * AgeButtonGridIndexes variable below.
   */
  @NonNull public final MaterialButton ageButton1;

  @NonNull public final MaterialButton ageButton2;

  @NonNull public final MaterialButton ageButton3;

  @NonNull public final MaterialButton ageButton4;

  @NonNull public final MaterialButton ageButton5;

  @NonNull public final MaterialButton ageButton6;

  @NonNull public final MaterialButton ageButton7;

  @NonNull public final MaterialButton ageButton8;

  @NonNull public final MaterialButton ageButton9;

  @NonNull public final Barrier ageButtonsBarrier;

  @NonNull public final TextView avatarHint;

  @NonNull public final RecyclerView avatarRecycler;

  @NonNull public final View background;

  /**
   * Binding for an included layout, not a view. Its own views are reached through its fields.
   */
  @NonNull public final ButtonOverlayBinding buttonPanel;

  @NonNull public final TextView childAgeHint;

  @NonNull public final TextView childNameHint;

  @NonNull public final TextInputLayout childNameWrapper;

  @NonNull public final Barrier genderButtonsBarier;

  @NonNull public final MaterialButton genderFemale;

  @NonNull public final TextView genderHint;

  @NonNull public final MaterialButton genderMale;

  @NonNull public final TextView kidsProfileExplanation;

  @NonNull public final LinearProgressIndicator loadingBar;

  @NonNull public final MaterialToolbar materialToolbar;

  @NonNull public final TextInputEditText nameEditText;

  @Bindable protected AgeButtonGridIndexes mGridConstants;

  @Bindable protected String mExtraButtonText;

  @Bindable protected String mFragmentExplanation;

  @Bindable protected String mFragmentTitle;

  /**
   * Boxed Boolean, so this variable, like isPanelVisible, can stay null until it is set.
   */
  @Bindable protected Boolean mIsExtraButtonVisible;

  @Bindable protected Boolean mIsPanelVisible;

  @Bindable protected EditOrAddChildViewModel mViewModel;

  protected FragmentSwitchUserEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ageButton1, MaterialButton ageButton2,
      MaterialButton ageButton3, MaterialButton ageButton4, MaterialButton ageButton5,
      MaterialButton ageButton6, MaterialButton ageButton7, MaterialButton ageButton8,
      MaterialButton ageButton9, Barrier ageButtonsBarrier, TextView avatarHint,
      RecyclerView avatarRecycler, View background, ButtonOverlayBinding buttonPanel,
      TextView childAgeHint, TextView childNameHint, TextInputLayout childNameWrapper,
      Barrier genderButtonsBarier, MaterialButton genderFemale, TextView genderHint,
      MaterialButton genderMale, TextView kidsProfileExplanation,
      LinearProgressIndicator loadingBar, MaterialToolbar materialToolbar,
      TextInputEditText nameEditText) {
    // Every view argument is stored as given. Slot mapping and casting are done by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageButton1 = ageButton1;
    this.ageButton2 = ageButton2;
    this.ageButton3 = ageButton3;
    this.ageButton4 = ageButton4;
    this.ageButton5 = ageButton5;
    this.ageButton6 = ageButton6;
    this.ageButton7 = ageButton7;
    this.ageButton8 = ageButton8;
    this.ageButton9 = ageButton9;
    this.ageButtonsBarrier = ageButtonsBarrier;
    this.avatarHint = avatarHint;
    this.avatarRecycler = avatarRecycler;
    this.background = background;
    this.buttonPanel = buttonPanel;
    this.childAgeHint = childAgeHint;
    this.childNameHint = childNameHint;
    this.childNameWrapper = childNameWrapper;
    this.genderButtonsBarier = genderButtonsBarier;
    this.genderFemale = genderFemale;
    this.genderHint = genderHint;
    this.genderMale = genderMale;
    this.kidsProfileExplanation = kidsProfileExplanation;
    this.loadingBar = loadingBar;
    this.materialToolbar = materialToolbar;
    this.nameEditText = nameEditText;
  }

  /**
   * The concrete binding stores the model and schedules a rebind. A null model is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable EditOrAddChildViewModel viewModel);

  @Nullable
  public EditOrAddChildViewModel getViewModel() {
    // Returns whatever was last set, or null before any setter call.
    return mViewModel;
  }

  public abstract void setGridConstants(@Nullable AgeButtonGridIndexes gridConstants);

  @Nullable
  public AgeButtonGridIndexes getGridConstants() {
    return mGridConstants;
  }

  public abstract void setFragmentTitle(@Nullable String fragmentTitle);

  @Nullable
  public String getFragmentTitle() {
    return mFragmentTitle;
  }

  public abstract void setFragmentExplanation(@Nullable String fragmentExplanation);

  @Nullable
  public String getFragmentExplanation() {
    return mFragmentExplanation;
  }

  public abstract void setExtraButtonText(@Nullable String extraButtonText);

  @Nullable
  public String getExtraButtonText() {
    return mExtraButtonText;
  }

  /**
   * Takes a nullable Boolean, so passing null is distinct from passing false.
   */
  public abstract void setIsExtraButtonVisible(@Nullable Boolean isExtraButtonVisible);

  @Nullable
  public Boolean getIsExtraButtonVisible() {
    return mIsExtraButtonVisible;
  }

  public abstract void setIsPanelVisible(@Nullable Boolean isPanelVisible);

  @Nullable
  public Boolean getIsPanelVisible() {
    return mIsPanelVisible;
  }

  @NonNull
  public static FragmentSwitchUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. The other inflate and bind overloads follow the same
    // pattern.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated together with the other overloads that take an explicit component object.
    return ViewDataBinding.<FragmentSwitchUserEditBinding>inflateInternal(inflater, R.layout.fragment_switch_user_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return ViewDataBinding.<FragmentSwitchUserEditBinding>inflateInternal(inflater, R.layout.fragment_switch_user_edit, null, false, component);
  }

  @NonNull
  public static FragmentSwitchUserEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_switch_user_edit.
    return (FragmentSwitchUserEditBinding)bind(component, view, R.layout.fragment_switch_user_edit);
  }
}
