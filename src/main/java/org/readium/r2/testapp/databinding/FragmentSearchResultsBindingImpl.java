/*
 * Concrete binding for the search results screen. It resolves the layout's views into slots and
 * tracks one variable, the SearchFeedViewModel. It observes that model's isLoading LiveData to
 * show or hide the progress bar. Setting the model, or a change in isLoading, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, re-registers the LiveData observer and applies the value through
 * CustomBindingAdapters.setVisibility.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.search.books.viewmodels.SearchFeedViewModel;
import org.readium.r2.testapp.utils.CustomBindingAdapters;

public class FragmentSearchResultsBindingImpl extends FragmentSearchResultsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The progress bar is not listed here but still occupies slot 1, and slot 0 holds the root
    // FrameLayout, which gives the 14 slots requested from mapBindings.
    sViewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.toolbar_title, 4);
    sViewsWithIds.put(R.id.current_user_image, 5);
    sViewsWithIds.put(R.id.current_name, 6);
    sViewsWithIds.put(R.id.focus_consumer, 7);
    sViewsWithIds.put(R.id.search, 8);
    sViewsWithIds.put(R.id.search_box_barrier, 9);
    sViewsWithIds.put(R.id.background_shadow, 10);
    sViewsWithIds.put(R.id.edit_filters, 11);
    sViewsWithIds.put(R.id.result_text, 12);
    sViewsWithIds.put(R.id.publication_recycler, 13);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentSearchResultsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentSearchResultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed fields, matching local field 0 that executeBindings uses for
    // isLoading.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[3]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.SearchView) bindings[8]
        , (androidx.constraintlayout.widget.Barrier) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags on the root and the progress bar once their slots are filled, then attaches
    // this binding to the root.
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit; together with 0x1 (isLoading) and 0x2 (viewModel) it
        // falls under the 0x7 mask checked in executeBindings, so any of the three recomputes
        // visibility.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 21 is the only variable this layout accepts; any other id leaves the binding unchanged
    // and returns false.
    if (21 == variableId) {
      setViewModel((SearchFeedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchFeedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORs in the viewModel bit rather than replacing the flags, so a pending isLoading change is
      // not lost.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          // Local field 0 is the isLoading LiveData registered in executeBindings; no other local
          // field exists, so the default case reports no change.
          return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      default :
        return false;
    }
  }
  private boolean onChangeViewModelIsLoading(
      androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    // fieldId 0 means the LiveData itself emitted a new value; any other field id is ignored and
    // triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelIsLoadingGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
    org.readium.r2.testapp.search.books.viewmodels.SearchFeedViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelIsLoadingGetValue1 = null;

    synchronized(this) {
        // Taking the flags and zeroing them in one locked step means a change that arrives during
        // this pass sets a fresh bit and leads to another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            // Called even when viewModelIsLoading is null, which drops any observer on a previous
            // model's LiveData; a non-null value is observed as local field 0.
            updateLiveDataRegistration(0, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue1 = viewModelIsLoading.getValue();
            }

            // A null model, null LiveData or null value all unbox to false; for example, before
            // any model is set the progress bar gets setVisibility(progressBar, false).
            viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        CustomBindingAdapters.setVisibility(this.progressBar, viewModelIsLoadingGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
    flag mapping end*/
}
