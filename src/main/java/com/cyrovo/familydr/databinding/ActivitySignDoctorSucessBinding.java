/*
 * Holds typed references to the views of the activity_sign_doctor_sucess layout, namely an
 * ImageView, two TextViews and a Button, and owns its included action bar binding. The static
 * inflate and bind methods create or check the view tree, and the constructor maps it into six
 * slots using the include and id tables. mDirtyFlags is guarded by synchronizing on this:
 * invalidateAll sets it and executeBindings clears it, and the pass only forwards to the action
 * bar. No variables or local fields exist, so nothing but invalidation schedules work.
 */
package com.cyrovo.familydr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivitySignDoctorSucessBinding extends ViewDataBinding {

    /**
     * Six slots: the root at 0, the action bar at 1, and id-mapped views at 2 to 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly inside slot 0, the root, and its binding fills slot 1.
        sIncludes.setIncludes(0,
                new String[]{"view_actionbar"},
                new int[]{1},
                new int[]{com.cyrovo.familydr.R.layout.view_actionbar});
        // Each id, from this module's or the mine module's R class, picks the slot its view fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.becomevip_roundImg, 2);
        sViewsWithIds.put(R.id.tv_sign_success, 3);
        sViewsWithIds.put(R.id.tv_vip_intro, 4);
        sViewsWithIds.put(com.cyrovo.mine.R.id.bindButton, 5);
    }

    // views
    @NonNull
    public final ImageView becomevipRoundImg;
    @NonNull
    public final Button bindButton;
    @NonNull
    public final TextView tvSignSuccess;
    @NonNull
    public final TextView tvVipIntro;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final ViewActionbarBinding actionBar;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySignDoctorSucessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has no ids to handle.
        super(bindingComponent, root, 0);
        // The casts below rely on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.becomevipRoundImg = (ImageView) bindings[2];
        this.bindButton = (Button) bindings[5];
        this.actionBar = (ViewActionbarBinding) bindings[1];
        // Makes this binding the child's container, so the action bar's rebind requests route
        // through here.
        setContainedBinding(this.actionBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root once mapping is done.
        this.rootLayout.setTag(null);
        this.tvSignSuccess = (TextView) bindings[3];
        this.tvVipIntro = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the single whole-binding flag.
            mDirtyFlags = 0x1L;
        }
        // The action bar is reset as well, so it has pending work before the rebind runs.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar alone is enough to return true.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist: any id is accepted and true is returned without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a bit set during the pass
            // marks another pass.
            mDirtyFlags = 0;
        }
        // The pass only runs the included action bar's pending bindings.
        executeBindingsOn(actionBar);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySignDoctorSucessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignDoctorSucessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is taken from the mine module's resources; attachToRoot decides whether the
        // view joins root.
        return (ActivitySignDoctorSucessBinding)DataBindingUtil.<ActivitySignDoctorSucessBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_sign_doctor_sucess, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySignDoctorSucessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignDoctorSucessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check.
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_sign_doctor_sucess, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySignDoctorSucessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignDoctorSucessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/activity_sign_doctor_sucess_0 passes; any other tag
        // throws, with that tag in the message.
        if (!"layout/activity_sign_doctor_sucess_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignDoctorSucessBinding(bindingComponent, view);
    }
}
