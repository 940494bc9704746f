/*
 * Maps the activity_hlive_new tree into typed fields. The static table gives each of five ids its
 * slot, mapBindings fills a six-slot array with the root at 0, and the constructor casts each slot
 * to its widget type. The inflate overloads build the tree through DataBindingUtil, or plainly and
 * then through bind, which accepts only a root still tagged for this layout. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock; with no
 * variables, a rebind only clears it.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovo.discovery.R;

/**
 * Binding for the news-columns screen: its own back button and search box, the column tabs, the
 * placeholder shown until the columns arrive and the pager with one page per column.
 */
public class ActivityHliveNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the slots run 1 to 5 and the array needs six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarImageView, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.hcfh_tab, 3);
        sViewsWithIds.put(R.id.img_placeholder, 4);
        sViewsWithIds.put(R.id.news_pager, 5);
    }

    @NonNull
    public final TabLayout hcfhTab;
    @NonNull
    public final ImageView imgPlaceholder;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager newsPager;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final LinearLayout toolBarImageView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityHliveNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. The count must cover the highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The casts follow the table: slot 3 is hcfh_tab, so a different view type for that id in
        // the layout throws ClassCastException here.
        this.hcfhTab = (TabLayout) bindings[3];
        this.imgPlaceholder = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a later bind(view) on the same view throw.
        this.mboundView0.setTag(null);
        this.newsPager = (ViewPager) bindings[5];
        this.searchLayout = (LinearLayout) bindings[2];
        this.toolBarImageView = (LinearLayout) bindings[1];
        setRootTag(root);
        // Sets one dirty flag and asks for a rebind, so hasPendingBindings is true until the first
        // executeBindings.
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

    /**
     * No observable is registered (the 0 passed to super), so no field change ever marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the same lock as hasPendingBindings; there is no value to write to
     * any view.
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
    public static ActivityHliveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHliveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHliveNewBinding>inflate(inflater, R.layout.activity_hlive_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHliveNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHliveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Plain inflation without a parent, then bind, which checks that the root still carries
        // the layout tag.
        return bind(inflater.inflate(R.layout.activity_hlive_new, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHliveNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHliveNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag an earlier binding cleared, fails
        // here, because getTag() is compared with this layout's tag string.
        if (!"layout/activity_hlive_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHliveNewBinding(bindingComponent, view);
    }
}
