/*
 * Maps fragment_book_end_question into an eleven-slot array and hands ten views to the base class:
 * a title, five face images, two label texts and two buttons. The id table sets the slot order,
 * which differs from the order of the constructor arguments, so each cast picks its slot by number
 * rather than by position. There are no variables or expressions, so a rebind only clears the
 * dirty flag.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

/**
 * Binds fragment_book_end_question: every view is found by id, with no variables and no
 * expressions.
 */
public class FragmentBookEndQuestionBindingImpl extends FragmentBookEndQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root ConstraintLayout. The highest slot,
        // 10, gives the array size of 11 used in the public constructor.
        sViewsWithIds.put(R.id.title_text_view, 1);
        sViewsWithIds.put(R.id.face_very_bad, 2);
        sViewsWithIds.put(R.id.face_bad, 3);
        sViewsWithIds.put(R.id.face_okay, 4);
        sViewsWithIds.put(R.id.face_good, 5);
        sViewsWithIds.put(R.id.face_great, 6);
        sViewsWithIds.put(R.id.bad_text_view, 7);
        sViewsWithIds.put(R.id.great_text_view, 8);
        sViewsWithIds.put(R.id.skip, 9);
        sViewsWithIds.put(R.id.send, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentBookEndQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBookEndQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: bindings[7]
        // (bad_text_view) comes first and bindings[1] (title_text_view) last. Changing an id's
        // slot in the table means changing its cast here too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind. With nothing to bind, the only effect is that
        // hasPendingBindings is true until executeBindings runs.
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
        // Returning false tells the base class that no observed field changed, so nothing is
        // rescheduled from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is bound to an expression here.
    }
}
