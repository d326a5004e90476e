/*
 * Binds the views of the library list item layout to typed fields, with no data variables to fill
 * in. The public constructor asks mapBindings to walk the root and fill a 13-slot array. Slot 0 is
 * the root ConstraintLayout, and slots 1–12 come from the id table in the static block. The
 * private constructor casts each slot into a superclass field. One dirty bit (flag 0, root) marks
 * a pending rebind: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it, each under the instance lock.
 */
package org.readium.r2.testapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.readium.r2.testapp.R;

@SuppressWarnings("unchecked")
public class ItemRecycleLibraryListBindingImpl extends ItemRecycleLibraryListBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.author goes to slot
     * 7, and the private constructor casts slot 7 to MaterialTextView for the first view
     * parameter.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.book_progress, 3);
        sViewsWithIds.put(R.id.label_finished, 4);
        sViewsWithIds.put(R.id.label_new, 5);
        sViewsWithIds.put(R.id.book_title, 6);
        sViewsWithIds.put(R.id.author, 7);
        sViewsWithIds.put(R.id.book_language, 8);
        sViewsWithIds.put(R.id.level, 9);
        sViewsWithIds.put(R.id.see_more_button, 10);
        sViewsWithIds.put(R.id.text_picture_barrier, 11);
        sViewsWithIds.put(R.id.line_separator, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecycleLibraryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is slot 0 for the root plus the twelve ids at slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemRecycleLibraryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // the slot its id was given in the static table. The 0 is the count of observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping has read it; setRootTag then records this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the root dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so setting 0x1 is enough to make hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        // The scheduled pass runs executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this is also true before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags and ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
