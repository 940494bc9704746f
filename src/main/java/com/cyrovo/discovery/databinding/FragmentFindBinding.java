/*
 * Maps the fragment_find tree into its refresh container, list and empty notice. The static table
 * places three ids in slots 1 to 3, mapBindings fills a four-slot array with the RelativeLayout
 * root at 0, and the constructor casts each slot. The inflate overloads go through
 * DataBindingUtil, or through plain inflation plus bind, which accepts only a root still carrying
 * its layout tag. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under the instance lock.
 */
package com.cyrovo.discovery.databinding;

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
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.discovery.R;

/**
 * Binding for the doctors' dynamics list: a pull-to-refresh list and the notice shown when there are
 * no dynamics.
 */
public class FragmentFindBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // refreshView takes slot 1, recycler_view slot 2 and layout_no_dynamic slot 3; slot 0
        // stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshView, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.layout_no_dynamic, 3);
    }

    @NonNull
    public final LinearLayout layoutNoDynamic;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutNoDynamic = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the layout tag cleared, calling bind again on this root throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // The view with this id must be an XRefreshView, or construction throws
        // ClassCastException.
        this.refreshView = (XRefreshView) bindings[1];
        setRootTag(root);
        // Leaves one flag dirty and requests a rebind, so one executeBindings pass follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; nothing is bound, so a pass only ends the pending
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and builds the binding for this layout
        // id.
        return DataBindingUtil.<FragmentFindBinding>inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, for example a root from another layout
        // or one already bound here.
        if (!"layout/fragment_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindBinding(bindingComponent, view);
    }
}
