/*
 * Holds typed references to the views of the item_home_news layout so callers can reach them
 * directly, and tracks whether a rebind is pending. A static table gives three view ids fixed
 * slots. The constructor asks mapBindings to fill a four-slot array from the inflated tree and
 * casts each slot to its field. Every static inflate and bind factory ends in the constructor,
 * either directly or through DataBindingUtil. The layout has no variables or observed fields, so a
 * rebind only clears the dirty flags.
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
 * Binding for item_home_news: the home page news row with its 'all' link and a placeholder while empty.
 */
public class ItemHomeNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, and the ids below take slots 1 to 3. The constructor
        // reads each field from the slot given here, so the two must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_check_all_news, 1);
        sViewsWithIds.put(R.id.vp_home_news, 2);
        sViewsWithIds.put(R.id.v_stay, 3);
    }

    @NonNull
    public final android.widget.LinearLayout llCheckAllNews;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View vStay;
    @NonNull
    public final android.support.v7.widget.RecyclerView vpHomeNews;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passing 0 to the superclass registers no observable local fields, which is why onFieldChange
     * has nothing to handle.
     */
    public ItemHomeNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root slot plus the three mapped ids; a smaller count would leave the
        // casts below reading past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llCheckAllNews = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which only served to identify the layout in bind, before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.vStay = (android.view.View) bindings[3];
        this.vpHomeNews = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules the first rebind, so the starting value of -1
        // never survives construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards mDirtyFlags, which executeBindings also reads and clears under the
            // same lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings next clears the flags.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a flag set after this point stays set
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the view is inflated through DataBindingUtil, which attaches it to
        // root only when attachToRoot is true.
        return DataBindingUtil.<ItemHomeNewsBinding>inflate(inflater, R.layout.item_home_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the new view goes through the layout tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_home_news, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, for example one from another layout, is
        // rejected with a RuntimeException that names the tag found.
        if (!"layout/item_home_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNewsBinding(bindingComponent, view);
    }
}
