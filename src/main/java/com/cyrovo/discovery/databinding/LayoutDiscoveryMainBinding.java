/*
 * Maps the discovery home layout into a binding object whose public fields are its search box,
 * refresh view, scroll view, pager, two recycler views and roll-to-top image. A static id-to-index
 * table tells mapBindings where to store each view found by id, and the constructor reads those
 * slots back with casts. The static inflate and bind methods all end in the constructor, with bind
 * checking the root's marker tag first. No data is bound, so the dirty flag is set once and
 * cleared by executeBindings with no effect on the views.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.discovery.R;

/**
 * Binding for the discovery home: search box, pull-to-refresh scroll view holding the banner pager,
 * the column titles and the recommended articles, and the roll-to-top button.
 */
public class LayoutDiscoveryMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is paired with its slot in the array mapBindings returns. For example,
        // R.id.scrollView maps to 3, so the view with that id is stored at bindings[3] and becomes
        // scrollView below. Indices run from 1 to 7 because slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.xRefreshView, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.view_pager_main, 4);
        sViewsWithIds.put(R.id.rv_article_titles, 5);
        sViewsWithIds.put(R.id.rv_recommend, 6);
        sViewsWithIds.put(R.id.iv_roll_to_top, 7);
    }

    @NonNull
    public final ImageView ivRollToTop;
    /**
     * The root RelativeLayout is kept private, and callers reach it through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvArticleTitles;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final ViewPager viewPagerMain;
    @NonNull
    public final XRefreshView xRefreshView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array size of 8 is the root plus the seven ids in sViewsWithIds. An index changed in the
     * table must change in the matching cast too, or the wrong view is cast and a
     * ClassCastException follows. An id missing from the inflated layout leaves its slot null.
     */
    public LayoutDiscoveryMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivRollToTop = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind tested, so this view no longer passes bind's check.
        this.mboundView0.setTag(null);
        this.rvArticleTitles = (RecyclerView) bindings[5];
        this.rvRecommend = (RecyclerView) bindings[6];
        this.scrollView = (NestedScrollView) bindings[3];
        this.searchLayout = (LinearLayout) bindings[1];
        this.viewPagerMain = (ViewPager) bindings[4];
        this.xRefreshView = (XRefreshView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single used flag and schedules executeBindings, so hasPendingBindings
            // returns true until that runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock ends the pending state. The views keep whatever
            // state callers give them, since nothing is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDiscoveryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDiscoveryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDiscoveryMainBinding>inflate(inflater, R.layout.layout_discovery_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDiscoveryMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDiscoveryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout_ attributes have no parent to apply
        // to. bind then validates the marker tag.
        return bind(inflater.inflate(R.layout.layout_discovery_main, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDiscoveryMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDiscoveryMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the test instead of throwing
        // NullPointerException.
        if (!"layout/layout_discovery_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDiscoveryMainBinding(bindingComponent, view);
    }
}
