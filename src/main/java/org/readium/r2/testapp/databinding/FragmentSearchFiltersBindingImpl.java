/*
 * Concrete binding for the filters layout. A static table maps the layout's view ids to slots, and
 * the constructor resolves those slots once and hands the views to the parent. The layout has no
 * variables or observed fields, so a rebind has nothing to update and only clears the dirty flag.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

public class FragmentSearchFiltersBindingImpl extends FragmentSearchFiltersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    // Slot numbers index the array that mapBindings fills; slot 0 is reserved for the root
    // ConstraintLayout, which is why the ids start at 1 and the array has 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_by_language_label, 1);
    sViewsWithIds.put(R.id.filter_language_recycler, 2);
    sViewsWithIds.put(R.id.filter_separator_line, 3);
    sViewsWithIds.put(R.id.filter_by_level_label, 4);
    sViewsWithIds.put(R.id.filter_level_recycler, 5);
    sViewsWithIds.put(R.id.filter_separator_line2, 6);
    sViewsWithIds.put(R.id.cancel, 7);
    sViewsWithIds.put(R.id.apply_filters, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSearchFiltersBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSearchFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields and reorders slots into the parent's parameter order, e.g. slot 8
    // (apply_filters) becomes the first view argument and slot 7 (cancel) the second.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root so it can be found from that view later; invalidateAll
    // then schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 only marks the binding dirty so hasPendingBindings reports true; no
        // expression depends on it.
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions to evaluate, so the pass consists of clearing the flags under the same
        // lock the setters use.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
