/*
 * Wraps the activity_family_doctor_map layout: a root LinearLayout that includes view_actionbar,
 * whose ViewActionbarBinding is kept privately as a child, and a LinearLayout named
 * familyDoctorMap that callers can reach. The constructor maps three slots, links the action bar
 * binding, clears the root's marker tag and invalidates everything. Rebinds cascade downward:
 * invalidateAll and executeBindings both forward to the action bar binding, and hasPendingBindings
 * also reports the child's pending work.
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
import android.widget.LinearLayout;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;

public class ActivityFamilyDoctorMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final ViewActionbarBinding actionbarBinding;
    @NonNull
    public final LinearLayout familyDoctorMap;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes view_actionbar, whose binding goes into slot 1;
        // familyDoctorMap takes slot 2.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.family_doctor_map, 2);
    }

    public ActivityFamilyDoctorMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observer slots are reserved, so the child is linked only through setContainedBinding.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.familyDoctorMap = (LinearLayout) bindings[2];
        // Private, so callers cannot reach the action bar views through this binding.
        this.actionbarBinding = (ViewActionbarBinding) bindings[1];
        this.setContainedBinding(this.actionbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag that bind already checked.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag this binding uses.
            this.mDirtyFlags = 1L;
        }

        // Also invalidating the child keeps the action bar in step with this binding's refresh.
        this.actionbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A clean parent with a dirty action bar still reports pending work.
        if (this.actionbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The action bar is not observed through a local field slot, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are reset under the lock before the child's pass begins.
            this.mDirtyFlags = 0L;
        }

        // Forwards to the action bar binding so its pending work runs in the same pass.
        executeBindingsOn(this.actionbarBinding);
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This layout id comes from this module's R; bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_family_doctor_map, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFamilyDoctorMapBinding) DataBindingUtil.inflate(inflater, R.layout.activity_family_doctor_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag means the view came from another layout, and the exception reports the
        // tag found.
        if (!"layout/activity_family_doctor_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityFamilyDoctorMapBinding(bindingComponent, view);
        }
    }
}
