/*
 * Wraps the inflated health-center layout, a root LinearLayout whose six child views are found by
 * id and exposed as public fields. The static id table feeds mapBindings seven slots, with slot 0
 * as the root and 1 to 6 as the id-bearing views. There are no includes, variables or observed
 * fields, so mDirtyFlags only tracks whether an invalidation is waiting and executeBindings just
 * clears it. The static inflate overloads either go through DataBindingUtil or inflate directly
 * and hand the view to bind, which checks the layout tag before calling the constructor.
 */
package com.cyrovo.healthbase.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class ActivityHealthcenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only value 1 is used, set by invalidateAll; zero means no rebind is due.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView hcRecyclerView;
    @NonNull
    public final ImageView ivBusinessIcon;
    @NonNull
    public final ImageView ivEmail;
    @NonNull
    public final RelativeLayout rlvEmail;
    @NonNull
    public final TextView tvNotiNum;
    @NonNull
    public final TextView tvThh;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // No layouts are included, so mapBindings receives null for the include table.
        sIncludes = null;
        // Slot numbers here index the array returned by mapBindings; slot 0 is the root and is not
        // listed.
        sViewsWithIds.put(R.id.tv_thh, 1);
        sViewsWithIds.put(R.id.iv_business_icon, 2);
        sViewsWithIds.put(R.id.rlv_email, 3);
        sViewsWithIds.put(R.id.iv_email, 4);
        sViewsWithIds.put(R.id.tv_noti_num, 5);
        sViewsWithIds.put(R.id.hc_recyclerView, 6);
    }

    public ActivityHealthcenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observer slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven is the root plus the six id entries; adding a view by id needs a new entry and a
        // larger count.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.hcRecyclerView = (RecyclerView) bindings[6];
        this.ivBusinessIcon = (ImageView) bindings[2];
        this.ivEmail = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.rlvEmail = (RelativeLayout) bindings[3];
        this.tvNotiNum = (TextView) bindings[5];
        this.tvThh = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier value with 1, so a later hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no included bindings, the own flags are the whole answer.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is ignored and true is returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        default:
            return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, since this layout binds no expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityHealthcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from this module's R, as do all the view ids above.
        return (ActivityHealthcenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_healthcenter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHealthcenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the result through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_healthcenter, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHealthcenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthcenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from another layout fails the check and throws RuntimeException.
        if (!"layout/activity_healthcenter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHealthcenterBinding(bindingComponent, view);
        }
    }
}
