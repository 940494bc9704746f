/*
 * Gives typed access to the views of the heart rate activity layout through the Android data
 * binding runtime. A static table assigns each id a slot in a 14-element array, and the
 * constructor turns that array from mapBindings into final fields by index. No variables or
 * observable fields are bound. Dirty state only decides when the included action bar binding is
 * invalidated and re-executed. The inflate and bind factories check the root's layout tag before
 * the constructor runs.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.view.EngTextView;
import com.cyrovo.healthbase.view.EngUltLtExTextView;
import com.cyrovo.healthbase.view.NetworkFailureView;
import com.cyrovo.semihealth.R;

public class ActivityHeartRateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EngUltLtExTextView dateTime;
    @NonNull
    public final EngUltLtExTextView heartRateValue;
    @Nullable
    private final ViewActionbarBinding actionbarBinding;
    /**
     * Non-zero while a rebind is pending. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final NetworkFailureView networkFailureView;
    @NonNull
    public final ScrollView networkSuccess;
    @NonNull
    public final LinearLayout point;
    @NonNull
    public final TextView result;
    @NonNull
    public final ImageView scale;
    @NonNull
    public final EngTextView scale1;
    @NonNull
    public final EngTextView scale2;
    @NonNull
    public final ImageView tipImg;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final EngUltLtExTextView unit;

    static {
        // 14 slots: 0 is the root, 1 is the included view_actionbar binding, and 2 to 13 are the
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the constructor; for example,
        // heart_rate_value is slot 4 and becomes heartRateValue.
        sViewsWithIds.put(R.id.networkFailureView, 2);
        sViewsWithIds.put(R.id.networkSuccess, 3);
        sViewsWithIds.put(R.id.heart_rate_value, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.unit, 5);
        sViewsWithIds.put(com.cyrovo.health.R.id.dateTime, 6);
        sViewsWithIds.put(R.id.scale, 7);
        sViewsWithIds.put(R.id.point, 8);
        sViewsWithIds.put(R.id.tip_text, 9);
        sViewsWithIds.put(R.id.tip_img, 10);
        sViewsWithIds.put(R.id.scale_1, 11);
        sViewsWithIds.put(R.id.scale_2, 12);
        sViewsWithIds.put(R.id.result, 13);
    }

    public ActivityHeartRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local observed fields, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Finds every view in the table under root in one pass, returning them at their slot
        // indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.dateTime = (EngUltLtExTextView) bindings[6];
        this.heartRateValue = (EngUltLtExTextView) bindings[4];
        this.actionbarBinding = (ViewActionbarBinding) bindings[1];
        // Makes this binding the container of the included action bar binding.
        setContainedBinding(this.actionbarBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping. setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        this.networkFailureView = (NetworkFailureView) bindings[2];
        this.networkSuccess = (ScrollView) bindings[3];
        this.point = (LinearLayout) bindings[8];
        this.result = (TextView) bindings[13];
        this.scale = (ImageView) bindings[7];
        this.scale1 = (EngTextView) bindings[11];
        this.scale2 = (EngTextView) bindings[12];
        this.tipImg = (ImageView) bindings[10];
        this.tipText = (TextView) bindings[9];
        this.unit = (EngUltLtExTextView) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 1 stands for a full rebind; it also overwrites the constructor's -1.
            this.mDirtyFlags = 1;
        }
        // Propagates invalidation into the action bar binding, which must be non-null here.
        this.actionbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding or its included binding is dirty. The child is
     * queried outside this object's lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // The flags are taken and reset to 0 atomically, so an invalidateAll that arrives later
        // sets them again and requests a new pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Executes the included binding's pending bindings; this class has no expressions of its
        // own.
        executeBindingsOn(this.actionbarBinding);
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs inflation and binding together, honouring root and
        // attachToRoot.
        return (ActivityHeartRateBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_heart_rate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation with no parent; bind then verifies the tag and builds the binding.
        View inflate = inflater.inflate(com.cyrovo.health.R.layout.activity_heart_rate, null, false);
        return bind(inflate, bindingComponent);
    }

    @NonNull
    public static ActivityHeartRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHeartRateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_heart_rate carries this tag. Passing any other view throws.
        if ("layout/activity_heart_rate_0".equals(view.getTag())) {
            return new ActivityHeartRateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
