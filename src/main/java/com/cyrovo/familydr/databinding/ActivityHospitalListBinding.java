/*
 * Binds the hospital list screen, exposing its RecyclerView and nesting the shared action bar
 * binding inside this one. The static tables give mapBindings three slots, and the constructor
 * casts them into fields, registers the action bar as a child and marks everything dirty.
 * inflate() and bind() both reach the constructor only after the root tag matches this layout. No
 * variables exist, so each rebind clears the flag and forwards to the child.
 */
package com.cyrovo.familydr.databinding;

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

import com.cyrovo.familydr.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivityHospitalListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    static {
        // Three slots: 0 is the root LinearLayout, 1 the included action bar binding, and 2 the
        // RecyclerView.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        // Declares that the root at index 0 includes view_actionbar, with that binding stored in
        // slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler_view, 2);
    }

    public ActivityHospitalListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        ViewActionbarBinding viewActionbarBinding = (ViewActionbarBinding) mapBindings[1];
        this.mboundView0 = viewActionbarBinding;
        // Makes this binding the action bar binding's parent, so its rebind requests route through
        // here.
        setContainedBinding(viewActionbarBinding);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.mboundView01 = linearLayout;
        // Clears the layout tag bind() checked, so this class's bind() rejects the same root
        // afterwards.
        linearLayout.setTag((Object) null);
        this.recyclerView = (RecyclerView) mapBindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so it cannot interleave with executeBindings reading and
            // zeroing it.
            this.mDirtyFlags = 1;
        }
        // Marks the child dirty too, so one pass refreshes both before requestRebind schedules it.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero; the child's pending work still
        // counts.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, as this binding declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, matching the zero passed to super.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After the reset, the action bar binding's pending bindings run in this same pass.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityHospitalListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHospitalListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityHospitalListBinding) DataBindingUtil.inflate(layoutInflater, com.cyrovo.mine.R.layout.activity_hospital_list, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityHospitalListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHospitalListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // A parentless, detached inflation that still passes through bind()'s tag check.
        return bind(layoutInflater.inflate(com.cyrovo.mine.R.layout.activity_hospital_list, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityHospitalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHospitalListBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only this exact tag is accepted; anything else, null included, throws with the tag in
        // the message.
        if ("layout/activity_hospital_list_0".equals(view.getTag())) {
            return new ActivityHospitalListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
