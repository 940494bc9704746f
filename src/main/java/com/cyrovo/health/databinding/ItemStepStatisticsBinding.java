/*
 * Wraps the views of the step-statistics item layout, a LinearLayout root holding day of week,
 * date, steps, step target and completion state texts, as typed fields. Instances come from
 * inflate or bind. bind checks the root's layout tag, and the constructor then reads each view
 * from the slot that the static id table gives it in the mapBindings array. The dirty flag is read
 * and written under the instance lock by invalidateAll, hasPendingBindings and executeBindings.
 * executeBindings sets no text, so the caller fills the fields.
 */
package com.cyrovo.health.databinding;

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
import android.widget.TextView;

import com.cyrovo.health.R;

public class ItemStepStatisticsBinding extends ViewDataBinding {
    /**
     * No included layouts, hence null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id'd view its array slot; the LinearLayout root sits at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvStatisticsDate;
    @NonNull
    public final TextView tvStatisticsDayOfWeek;
    @NonNull
    public final TextView tvStatisticsSteps;
    @NonNull
    public final TextView tvStatisticsStepsCompleteState;
    @NonNull
    public final TextView tvStatisticsStepsTarget;
    /**
     * Every bit is set initially; invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five ids use slots 1 to 5, which gives the array size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_statistics_day_of_week, 1);
        sViewsWithIds.put(R.id.tv_statistics_date, 2);
        sViewsWithIds.put(R.id.tv_statistics_steps, 3);
        sViewsWithIds.put(R.id.tv_statistics_steps_target, 4);
        sViewsWithIds.put(R.id.tv_statistics_steps_complete_state, 5);
    }

    public ItemStepStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable local fields are declared, so the count passed is zero.
        super(bindingComponent, root, 0);
        // Example: tv_statistics_steps_target maps to slot 4, and tvStatisticsStepsTarget is read
        // from bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag makes any second bind on this view throw.
        this.mboundView0.setTag(null);
        this.tvStatisticsDate = (TextView) bindings[2];
        this.tvStatisticsDayOfWeek = (TextView) bindings[1];
        this.tvStatisticsSteps = (TextView) bindings[3];
        this.tvStatisticsStepsCompleteState = (TextView) bindings[5];
        this.tvStatisticsStepsTarget = (TextView) bindings[4];
        // Records this binding on the root view.
        this.setRootTag(root);
        // Leaves a rebind pending from the start.
        this.invalidateAll();
    }

    @NonNull public static ItemStepStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemStepStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the root is not attached; bind then validates the tag.
        return bind(inflater.inflate(R.layout.item_step_statistics, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull public static ItemStepStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemStepStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and construction to DataBindingUtil and casts the result.
        return (ItemStepStatisticsBinding) DataBindingUtil.inflate(inflater, R.layout.item_step_statistics, root, attachToRoot, bindingComponent);
    }

    @NonNull public static ItemStepStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemStepStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, leads to the exception with the tag's value shown.
        if ("layout/item_step_statistics_0".equals(view.getTag())) {
            return new ItemStepStatisticsBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit in use.
            this.mDirtyFlags = 1L;
        }

        // Scheduling happens outside the synchronized block.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flag to zero.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clears the flag under the lock and sets no text on any view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
