/*
 * Data binding for the activity_notification layout: a RelativeLayout root with an included
 * view_actionbar and views looked up by id. These are two tab rows with counters, an indicator
 * line and a ViewPager. The constructor maps twelve slots, makes the action bar a child binding
 * and marks the binding dirty. Only the action bar is observed: a change with its field id 0 sets
 * bit 0x1, and executeBindings clears the flags and runs the action bar's bindings.
 */
package com.cyrovo.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.R;

public class ActivityNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewActionbarBinding actionBar;
    @NonNull
    public final RelativeLayout imgIndex;
    @NonNull
    public final LinearLayout llFound;
    @NonNull
    public final LinearLayout llLine;
    @NonNull
    public final RelativeLayout rlFamily;
    @NonNull
    public final RelativeLayout rlFeature;
    @NonNull
    public final TextView tvFamily;
    @NonNull
    public final TextView tvFamilyNum;
    @NonNull
    public final TextView tvFeature;
    @NonNull
    public final TextView tvFeatureNum;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Twelve slots: root 0, action bar 1, and the id-mapped views 2 to 11 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root includes view_actionbar, and its binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its slot; the constructor casts bindings[n] using these
        // same numbers, so a change here must be matched there.
        sViewsWithIds.put(R.id.ll_found, 2);
        sViewsWithIds.put(R.id.rl_feature, 3);
        sViewsWithIds.put(R.id.tv_feature, 4);
        sViewsWithIds.put(R.id.tv_feature_num, 5);
        sViewsWithIds.put(R.id.rl_family, 6);
        sViewsWithIds.put(R.id.tv_family, 7);
        sViewsWithIds.put(R.id.tv_family_num, 8);
        sViewsWithIds.put(R.id.ll_line, 9);
        sViewsWithIds.put(R.id.img_index, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    private long mDirtyFlags = -1;

    public ActivityNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the action bar, with local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionBar = (ViewActionbarBinding) bindings[1];
        setContainedBinding(this.actionBar);
        this.imgIndex = (RelativeLayout) bindings[10];
        this.llFound = (LinearLayout) bindings[2];
        this.llLine = (LinearLayout) bindings[9];
        // The root RelativeLayout is slot 0; its layout tag is cleared once mapping has read it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlFamily = (RelativeLayout) bindings[6];
        this.rlFeature = (RelativeLayout) bindings[3];
        this.tvFamily = (TextView) bindings[7];
        this.tvFamilyNum = (TextView) bindings[8];
        this.tvFeature = (TextView) bindings[4];
        this.tvFeatureNum = (TextView) bindings[5];
        this.viewPager = (ViewPager) bindings[11];
        setRootTag(root);
        // Starts dirty, so the first pass runs the action bar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the binding's own bit, while 0x1 is kept for action bar changes.
            mDirtyFlags = 0x2L;
        }
        // The included action bar is invalidated along with the parent.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, and only then is the action bar asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id returns false without marking anything.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBar(ViewActionbarBinding ActionBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the action bar sets 0x1. For example, flags of 0 become 0x1, and
            // hasPendingBindings returns true until the next executeBindings.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped to zero under the lock, so marks made during the run wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings within this pass.
        executeBindingsOn(actionBar);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNotificationBinding>inflate(inflater, R.layout.activity_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from activity_notification, or with a null tag, raises a
        // RuntimeException.
        if (!"layout/activity_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
