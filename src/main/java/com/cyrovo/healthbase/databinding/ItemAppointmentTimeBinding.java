/*
 * Gives typed access to the two time-slot sections: a morning and an afternoon container, each
 * with a title and a divider line, plus one RecyclerView per section. The inflate overloads reach
 * the constructor either through DataBindingUtil or through bind, which checks the root's layout
 * tag. The constructor copies nine slots out of mapBindings into final fields, clears the root
 * tag, stores the binding on the root and requests a rebind. There are no variables or observed
 * fields, so the only state is mDirtyFlags. invalidateAll sets it, executeBindings zeroes it and
 * hasPendingBindings reads it. Filling the RecyclerViews is left to callers.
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
 * Binding for item_appointment_time: the morning and afternoon tabs and their time-slot grids.
 */
public class ItemAppointmentTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 8 run morning layout, title and line, afternoon layout, title and line,
        // then the morning and afternoon lists; index 0 is the root.
        sViewsWithIds.put(R.id.morning_layout, 1);
        sViewsWithIds.put(R.id.tv_morning_title, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.afternoon_layout, 4);
        sViewsWithIds.put(R.id.tv_afternoon_title, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.recyclerview_morning, 7);
        sViewsWithIds.put(R.id.recyclerview_afternoon, 8);
    }

    @NonNull
    public final android.widget.LinearLayout afternoonLayout;
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout morningLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerviewAfternoon;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerviewMorning;
    @NonNull
    public final android.widget.TextView tvAfternoonTitle;
    @NonNull
    public final android.widget.TextView tvMorningTitle;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemAppointmentTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are declared, so onFieldChange is never given anything to
        // handle.
        super(bindingComponent, root, 0);
        // Nine slots hold the root and eight id'd views; the count must exceed the largest index,
        // 8, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.afternoonLayout = (android.widget.LinearLayout) bindings[4];
        this.line1 = (android.view.View) bindings[3];
        this.line2 = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after bind has verified it.
        this.mboundView0.setTag(null);
        this.morningLayout = (android.widget.LinearLayout) bindings[1];
        // The RecyclerViews are handed over without an adapter or layout manager; any list setup
        // must happen in caller code.
        this.recyclerviewAfternoon = (android.support.v7.widget.RecyclerView) bindings[8];
        this.recyclerviewMorning = (android.support.v7.widget.RecyclerView) bindings[7];
        this.tvAfternoonTitle = (android.widget.TextView) bindings[5];
        this.tvMorningTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so the binding reports pending work until
        // that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized so the write cannot interleave with executeBindings reading and
            // clearing the flag.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the scheduled rebind calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is still owed; -1 and 1 both qualify.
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
        // Nothing is observed, so no change notification marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is all a rebind does here; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_appointment_time, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemAppointmentTimeBinding>inflate(inflater, R.layout.item_appointment_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then routes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_appointment_time, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAppointmentTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact marker "layout/item_appointment_time_0" passes; a null or different tag
        // throws a RuntimeException that shows the tag found.
        if (!"layout/item_appointment_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppointmentTimeBinding(bindingComponent, view);
    }
}
