/*
 * Holds typed references to the views of the activity_edit_pmh layout: a root LinearLayout, an
 * included common_title section exposed as its own CommonTitleBinding, and a RecyclerView. The
 * constructor maps the inflated tree into a three-slot array, links the title binding as a child
 * and calls invalidateAll, which marks this binding and the child dirty and schedules a rebind.
 * executeBindings then clears the dirty flags and forwards to the child. The static inflate and
 * bind methods are the entry points, and bind rejects a view whose tag is not this layout's
 * marker.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovo.healthbase.R;

public class ActivityEditPmhBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CommonTitleBinding llTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rlPmh;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes common_title, and that section's binding is placed in slot 1
        // of the three-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{R.layout.common_title});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id rather than by binding tag; rl_pmh takes slot 2, so
        // the array holds root, title and list at 0, 1 and 2.
        sViewsWithIds.put(R.id.rl_pmh, 2);
    }

    public ActivityEditPmhBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one local field observer slot, which matches localFieldId 0
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llTitle = (CommonTitleBinding) bindings[1];
        // Registering the title binding as a child lets this binding drive its rebinds and its
        // pending-work checks.
        this.setContainedBinding(this.llTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was located by its binding marker tag; clearing it leaves the plain tag free
        // once mapping is done.
        this.rootLayout.setTag(null);
        this.rlPmh = (RecyclerView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil.getBinding can later return it
        // for that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation flag, distinct from bit 1 that onChangeLlTitle sets
            // for a title change.
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated as well, so both refresh on the same pass.
        this.llTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title also counts, so a clean parent with a dirty title
        // still returns true.
        if (this.llTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted while nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeLlTitle((CommonTitleBinding) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeLlTitle(CommonTitleBinding llTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 1 so the next executeBindings pass sees a title change; fieldId 0 is
                // the only id treated as a change.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are read and reset under the lock, so a change arriving during the pass sets
            // fresh bits for the next one.
            this.mDirtyFlags = 0L;
        }

        // Runs outside the lock so the title binding's own pass does not hold this binding's
        // monitor.
        executeBindingsOn(this.llTitle);
    }

    @NonNull
    public static ActivityEditPmhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditPmhBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the marker tag and builds the binding.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_edit_pmh, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditPmhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditPmhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditPmhBinding) DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.activity_edit_pmh, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditPmhBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditPmhBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag was changed, fails here with its
        // actual tag in the message.
        if (!"layout/activity_edit_pmh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityEditPmhBinding(bindingComponent, view);
        }
    }
}
