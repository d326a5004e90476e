/*
 * Binds activity_web_view and keeps its included content binding in step with it. The constructor
 * maps three slots (root, included content, toolbar), registers the included binding as a
 * contained one, then invalidates both. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each forward to contentContainer. executeBindings ends by running the included binding's pending
 * work, so one rebind here also refreshes the nested binding. A change reported by the included
 * binding arrives through onFieldChange at slot 0 and sets bit 0x1.
 */
package org.readium.r2.testapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.testapp.R;

/**
 * Binds activity_web_view: the toolbar is found by id and content_web_view_activity is included
 * at index 1. Bits: 0x1 contentContainer, 0x2 everything.
 */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 places the include under the root. The three arrays pair the include's name with
        // its slot, 1, and with its layout, so mapBindings builds the nested binding in that slot.
        sIncludes.setIncludes(0, 
            new String[] {"content_web_view_activity"},
            new int[] {1},
            new int[] {R.layout.content_web_view_activity});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 follows the include at slot 1 and matches the cast of bindings[2] in the
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the included binding and 2 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 is the included content.
        super(bindingComponent, root, 1
            , (org.readium.r2.testapp.databinding.ContentWebViewActivityBinding) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Links the included binding to this one, so its changes reach onFieldChange at slot 0.
        setContainedBinding(this.contentContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes the content
        // container.
        contentContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (contentContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as this one.
        contentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentContainer((org.readium.r2.testapp.databinding.ContentWebViewActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentContainer(org.readium.r2.testapp.databinding.ContentWebViewActivityBinding ContentContainer, int fieldId) {
        // Only field id 0 marks the binding dirty, because that id means the whole object changed;
        // any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since nothing here depends on which bit
            // was set.
            mDirtyFlags = 0;
        }
        // Nothing here is bound to an expression; the included binding runs its own.
        executeBindingsOn(contentContainer);
    }

}
