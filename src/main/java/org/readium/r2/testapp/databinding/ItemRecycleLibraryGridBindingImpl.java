/*
 * Concrete binding for item_recycle_library_grid, with no variables or expressions. Construction
 * maps the layout's views into an array by index and passes them to the parent in its parameter
 * order. It keeps the ConstraintLayout root as mboundView0, tags it, and calls invalidateAll to
 * request a first pass. executeBindings only clears the dirty flag, which every method reads or
 * writes under this object's lock.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public class ItemRecycleLibraryGridBindingImpl extends ItemRecycleLibraryGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_container, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.book_progress, 3);
    sViewsWithIds.put(R.id.label_finished, 4);
    sViewsWithIds.put(R.id.label_new, 5);
    sViewsWithIds.put(R.id.see_more_button, 6);
    sViewsWithIds.put(R.id.guideline6, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 keeps hasPendingBindings true until executeBindings resets the flag to 0.
   */
  private long mDirtyFlags = -1;

  public ItemRecycleLibraryGridBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 8 covers the root at index 0 plus the seven indexed views, the highest being
    // guideline6 at 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemRecycleLibraryGridBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the indexes above, not the argument order. For example, R.id.cover_image
    // maps to 2, so bindings[2] becomes coverImage, the second view argument. Each cast must match
    // the declared view type, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        );
    // Index 0 holds the root, which has no entry in sViewsWithIds.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
