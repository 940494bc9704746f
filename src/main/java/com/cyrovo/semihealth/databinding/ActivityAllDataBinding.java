/*
 * Binds the views of activity_all_data to fields. The constructor has mapBindings fill an array
 * with the root, the included action bar's binding, the refresh view and the list, then marks
 * itself dirty. Every static inflate and bind overload ends in a binding for a view tagged as this
 * layout, and bind rejects any other view. With no variables declared, executeBindings only passes
 * on to the action bar's binding, and hasPendingBindings checks both this binding and that one.
 */
package com.cyrovo.semihealth.databinding;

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

import com.andview.refreshview.XRefreshView;
import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;

/**
 * Binding for the list of all readings of one item: the action bar and the pull-to-refresh list.
 */
public class ActivityAllDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, included action bar 1, refreshView 2, recycleView 3. These numbers
        // must match the indexes the constructor casts from.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The action bar layout is included under the root (slot 0) and its binding goes into slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshView, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityAllDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the views under root and fills the slots from the include table and the id table
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on the root; setRootTag below then ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registers the action bar binding as a child of this one.
        setContainedBinding(this.mboundView1);
        this.recycleView = (RecyclerView) bindings[3];
        this.refreshView = (XRefreshView) bindings[2];
        setRootTag(root);
        // Sets the one dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so its own views are rebound.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due.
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
        // Flags are read and cleared under the same lock invalidateAll uses, so an invalidation
        // made meanwhile is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the action bar has bindings of its own to run.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityAllDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the layout take that parent's layout params; attachToRoot decides
        // whether it is also added to the parent.
        return DataBindingUtil.<ActivityAllDataBinding>inflate(inflater, R.layout.activity_all_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the same tag check as any other view.
        return bind(inflater.inflate(R.layout.activity_all_data, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAllDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag names the layout it came from, so a view of another layout fails here
        // with its tag in the message rather than at a later cast.
        if (!"layout/activity_all_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllDataBinding(bindingComponent, view);
    }
}
