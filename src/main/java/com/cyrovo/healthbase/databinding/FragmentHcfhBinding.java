/*
 * Holds typed references to the eight views of fragment_hcfh, rooted in an XRefreshView and
 * including an app bar, a collapsing toolbar, two view pagers, a tab layout, a pager indicator and
 * a search layout. The inflate and bind factories end in the constructor, which pulls each view
 * from the slot mapBindings assigns it. No value is bound by expression, so the only state is one
 * dirty bit, set by invalidateAll and cleared by executeBindings under the instance lock.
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
 * Binding for fragment_hcfh: a pull-to-refresh root around a collapsing header (search entry,
 * banner pager with its indicator, news tabs) and the news pager.
 */
public class FragmentHcfhBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so every slot is a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the listed order, 1 to 7, after the XRefreshView root at 0, for an array of
        // 8.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.search_layout, 3);
        // hc_viewpager in slot 4 and news_pager in slot 7 are both view pagers, so a swapped index
        // would still cast and wire the wrong pager.
        sViewsWithIds.put(R.id.hc_viewpager, 4);
        sViewsWithIds.put(R.id.page_indicator, 5);
        sViewsWithIds.put(R.id.hcfh_tab, 6);
        sViewsWithIds.put(R.id.news_pager, 7);
    }

    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.support.v4.view.ViewPager hcViewpager;
    @NonNull
    public final android.support.design.widget.TabLayout hcfhTab;
    @NonNull
    public final android.support.v4.view.ViewPager newsPager;
    @NonNull
    public final com.cyrovo.common.widget.PagerIndicator pageIndicator;
    @NonNull
    public final com.andview.refreshview.XRefreshView rootXRefreshView;
    @NonNull
    public final android.widget.LinearLayout searchLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentHcfhBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, as the layout watches nothing.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must match the
        // sViewsWithIds table, as bindings[5] does for page_indicator.
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.hcViewpager = (android.support.v4.view.ViewPager) bindings[4];
        this.hcfhTab = (android.support.design.widget.TabLayout) bindings[6];
        this.newsPager = (android.support.v4.view.ViewPager) bindings[7];
        this.pageIndicator = (com.cyrovo.common.widget.PagerIndicator) bindings[5];
        this.rootXRefreshView = (com.andview.refreshview.XRefreshView) bindings[0];
        // The root here is the XRefreshView, and clearing its layout tag makes a second bind on it
        // fail.
        this.rootXRefreshView.setTag(null);
        this.searchLayout = (android.widget.LinearLayout) bindings[3];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout, as there are no variables or includes.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first rebind, since the flags start with
            // every bit set.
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
        // No observed fields, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the only work this rebind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHcfhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHcfhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root takes that parent's layout parameters and is added to it only if
        // attachToRoot is true.
        return DataBindingUtil.<FragmentHcfhBinding>inflate(inflater, R.layout.fragment_hcfh, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHcfhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHcfhBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the new root to bind for its tag check.
        return bind(inflater.inflate(R.layout.fragment_hcfh, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHcfhBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHcfhBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the untouched root of fragment_hcfh carries this tag; any other view, or this root
        // once bound, throws with its tag in the message.
        if (!"layout/fragment_hcfh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHcfhBinding(bindingComponent, view);
    }
}
