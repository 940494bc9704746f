/*
 * Holds typed references to the views of activity_sift_advisory: the root linear layout, an
 * XRefreshView, a recycler view and a button. Callers get an instance from an inflate or bind
 * factory, both of which end in the constructor, where each view is taken from the mapBindings
 * array by its slot. The layout has no variables, includes or observed fields, so the dirty flag
 * only records that one rebind is due, and executeBindings clears it under the instance lock.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;

/**
 * Binding for activity_sift_advisory: the refreshable list of selected advisories and the ask button.
 */
public class ActivitySiftAdvisoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so every slot holds a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the listed order, refreshView 1, advise_list 2 and want_advisory 3, after
        // the root at 0, for an array of 4.
        sViewsWithIds.put(R.id.refreshView, 1);
        sViewsWithIds.put(R.id.advise_list, 2);
        sViewsWithIds.put(R.id.want_advisory, 3);
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView adviseList;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.andview.refreshview.XRefreshView refreshView;
    @NonNull
    public final android.widget.Button wantAdvisory;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySiftAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Entries are read by slot number, not by field order, so bindings[3] is the want_advisory
        // button.
        this.adviseList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after matching, so bind rejects this view from now on.
        this.mboundView0.setTag(null);
        this.refreshView = (com.andview.refreshview.XRefreshView) bindings[1];
        this.wantAdvisory = (android.widget.Button) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, which only clears that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first rebind, since the flags start with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySiftAdvisoryBinding>inflate(inflater, R.layout.activity_sift_advisory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the new root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_sift_advisory, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySiftAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag, including the null left on a root that was already bound, throws with
        // that tag in the message.
        if (!"layout/activity_sift_advisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySiftAdvisoryBinding(bindingComponent, view);
    }
}
