/*
 * Connects the "my file" layout to typed fields: a static table gives each view a slot, and the
 * constructor has the library fill an array of those slots from the inflated tree, then casts each
 * entry into its field. The layout has no variables, so the binding's only work is passing
 * invalidation and execution on to the included action bar binding. Instances come from the
 * inflate or bind factories, which need a root still carrying this layout's marker tag.
 */
package com.cyrovo.mine.databinding;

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
import com.cyrovo.mine.R;
import com.cyrovo.mine.view.TextArrowView;

/**
 * Binding for the "my file" screen: the action bar and the rows for personal info, health exams,
 * past medical history, health management plan and health plan.
 */
public class ActivityMyFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the included action bar and 2 to 6 the rows; the count
        // must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // The constructor reads each view at the index put here, e.g. tav_health_manage_plan at 5
        // becomes tavHealthManagePlan from bindings[5]; changing a number needs the matching cast
        // changed.
        sViewsWithIds.put(R.id.tav_personal_info, 2);
        sViewsWithIds.put(R.id.tav_health_exam, 3);
        sViewsWithIds.put(R.id.tav_past_medical_history, 4);
        sViewsWithIds.put(R.id.tav_health_manage_plan, 5);
        sViewsWithIds.put(R.id.tav_health_plan, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final TextArrowView tavHealthExam;
    @NonNull
    public final TextArrowView tavHealthManagePlan;
    @NonNull
    public final TextArrowView tavHealthPlan;
    @NonNull
    public final TextArrowView tavPastMedicalHistory;
    @NonNull
    public final TextArrowView tavPersonalInfo;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the marker that bind checks, so calling bind on
        // the same root again throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registers the action bar binding as a child of this one.
        setContainedBinding(this.mboundView1);
        this.tavHealthExam = (TextArrowView) bindings[3];
        this.tavHealthManagePlan = (TextArrowView) bindings[5];
        this.tavHealthPlan = (TextArrowView) bindings[6];
        this.tavPastMedicalHistory = (TextArrowView) bindings[4];
        this.tavPersonalInfo = (TextArrowView) bindings[2];
        // Attaches this binding to the root view, where the library can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The action bar is invalidated too, so a rebind requested here also refreshes it.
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
        // Pending work in the action bar counts as pending here.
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
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll after this point
            // sets the flag again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings within this pass.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyFileBinding>inflate(inflater, R.layout.activity_my_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_my_file, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a view from another layout, or for one whose tag an earlier binding already
        // cleared.
        if (!"layout/activity_my_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyFileBinding(bindingComponent, view);
    }
}
