/*
 * Binds the BMI detail layout: a root LinearLayout, an included action bar and a CircleBmiView
 * found by id. The constructor maps them into a three-slot array and adopts the action bar as a
 * contained binding. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own one-bit dirty mask and then pass through to that include.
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
import com.cyrovo.healthbase.view.CircleBmiView;

public class ActivityBmiDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CircleBmiView circleView;
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    static {
        // Three slots: 0 is the root, 1 is the action bar include, 2 is the circle view by id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"},
                new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 follows the include's slot 1 and matches the cast of bindings[2] to CircleBmiView
        // in the constructor.
        sViewsWithIds.put(R.id.circle_view, 2);
    }

    public ActivityBmiDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observer slots, so onFieldChange has nothing to dispatch and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circleView = (CircleBmiView) bindings[2];
        this.mboundView0 = (ViewActionbarBinding) bindings[1];
        // Links the include to this binding as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding on it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 so hasPendingBindings is true before the first rebind; invalidateAll later sets
     * just bit 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the action bar as well, so the executeBindingsOn call in executeBindings
        // finds work in it.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here, even when this binding's own mask
        // is zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the action bar is rebound; this layout binds no values of its own.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBmiDetailBinding) DataBindingUtil.<ActivityBmiDetailBinding>inflate(inflater, com.cyrovo.vip.R.layout.activity_bmi_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent using the layout from the vip R, then bind requires the root
        // tag "layout/activity_bmi_detail_0".
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_bmi_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBmiDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBmiDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_bmi_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBmiDetailBinding(bindingComponent, view);
    }
}
