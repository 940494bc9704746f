/*
 * Holds typed references to the views of activity_main and to the binding of its included drawer
 * layout, and keeps the two in step. An inflate or bind factory ends in the constructor, which
 * takes the views from the array mapBindings returns. After that, invalidateAll,
 * hasPendingBindings and executeBindings each act on drawLeft as well as on this layout's own
 * flags. Every read and write of mDirtyFlags holds the instance lock.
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
 * Binding for activity_main: the drawer layout at the root, the home pager, the two bottom tabs
 * with their sliding line, and the left drawer menu included as drawLeft.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the include at 1 and six views with ids at 2 to 7, the same
        // count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include lives inside slot 0, the root drawer layout, and its binding is created from
        // activity_draw_left into slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_draw_left"}, new int[]{1}, new int[]{R.layout.activity_draw_left});
        sViewsWithIds = new SparseIntArray();
        // A view found with one of these ids goes to the slot given, so tv_find ends up in
        // bindings[7] and then in tvFind.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.home_line, 3);
        sViewsWithIds.put(R.id.layout_home, 4);
        sViewsWithIds.put(R.id.tv_home, 5);
        sViewsWithIds.put(R.id.layout_find, 6);
        sViewsWithIds.put(R.id.tv_find, 7);
    }

    @NonNull
    public final android.support.v4.view.ViewPager container;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding drawLeft;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.view.View homeLine;
    @NonNull
    public final android.widget.RelativeLayout layoutFind;
    @NonNull
    public final android.widget.RelativeLayout layoutHome;
    @NonNull
    public final android.widget.TextView tvFind;
    @NonNull
    public final android.widget.TextView tvHome;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included binding, which reaches onFieldChange as local
        // field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (android.support.v4.view.ViewPager) bindings[2];
        this.drawLeft = (com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding) bindings[1];
        // Registering the include as contained is what routes its changes to onFieldChange.
        setContainedBinding(this.drawLeft);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // The root's layout tag is cleared once matched, so passing this same view to bind again
        // fails the tag check.
        this.drawerLayout.setTag(null);
        this.homeLine = (android.view.View) bindings[3];
        this.layoutFind = (android.widget.RelativeLayout) bindings[6];
        this.layoutHome = (android.widget.RelativeLayout) bindings[4];
        this.tvFind = (android.widget.TextView) bindings[7];
        this.tvHome = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is this layout's own bit; 0x1 is left for changes of the include, which
            // onChangeIncluded sets.
            mDirtyFlags = 0x2L;
        }
        // Passing the invalidation on means a full refresh also reaches the drawer views.
        drawLeft.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include still counts as pending here.
        if (drawLeft.hasPendingBindings()) {
            return true;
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
        // Local field ids are the included bindings, in the order they were registered.
        switch (localFieldId) {
            case 0:
                return onChangeIncluded(0x1L, fieldId);
        }
        return false;
    }

    private boolean onChangeIncluded(long flag, int fieldId) {
        // 0 is the id for a change of all fields.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        // A change of a single field of the include leaves the flags as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means bits set while views are
            // being bound wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expression in this layout binds a value, so the pass only runs the include's pending
        // work.
        executeBindingsOn(drawLeft);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root takes that parent's layout parameters and is added to it only if
        // attachToRoot is true.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound whose tag was cleared, throws here with
        // its actual tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
