/*
 * Binds the views of the activity_search_news layout to typed fields so callers can reach them
 * without lookups. A static table maps view ids to slots in a nine-slot array that mapBindings
 * fills. One slot holds an included action bar binding nested in the title layout. The constructor
 * copies each slot into its field and then marks everything dirty. executeBindings only clears
 * that flag and forwards to the included binding, because this layout binds no variables or
 * observable fields of its own. The static inflate and bind methods are the entry points, and all
 * of them end in the constructor.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.discovery.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivitySearchNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The nine slots are 0 for the root, 1 for the title layout, 2 for the included action bar
        // and 3 to 8 for the views put below; setIncludes on slot 1 records that the layout at
        // slot 2 sits inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"view_actionbar"}, new int[]{2}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.et_search_content, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.refreshView, 7);
        sViewsWithIds.put(R.id.rv_search_news_list, 8);
    }

    @NonNull
    public final ImageView delete;
    @NonNull
    public final EditText etSearchContent;
    public final LinearLayout llSearch;
    @NonNull
    public final XRefreshView refreshView;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final RecyclerView rvSearchNewsList;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvSearch;
    /**
     * Starts with every bit set, so a fresh binding counts as pending; invalidateAll narrows it to
     * 0x1, and any nonzero value means a rebind is still owed.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and places each recognised view in the slot its id or include
        // maps to, so the casts below depend on those slot numbers matching the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[5];
        this.etSearchContent = (EditText) bindings[4];
        this.llSearch = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[2];
        // Registers the action bar binding as a child of this one, so it is tied to this binding
        // rather than left standing alone.
        setContainedBinding(this.mboundView1);
        this.refreshView = (XRefreshView) bindings[7];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rlTitle.setTag(null);
        this.rvSearchNewsList = (RecyclerView) bindings[8];
        this.tvSearch = (TextView) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so hasPendingBindings and executeBindings also cover
        // the action bar.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidate that arrives while
            // bindings run is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchNewsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container before bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_search_news, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_search_news carries this tag; any other view, or one with no
        // tag, makes bind throw.
        if (!"layout/activity_search_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchNewsBinding(bindingComponent, view);
    }
}
