/*
 * Binds the views of activity_blood_pressure to fields. The constructor has mapBindings fill
 * fifteen slots with the root, the included action bar's binding, and the network failure and
 * success views. The other slots hold the reading, its unit and time, the chart point, the four
 * axis marks, two tip texts and the result. It stores each in a typed field and marks the binding
 * dirty. The static inflate overloads end in DataBindingUtil or in bind, which accepts only a view
 * tagged as this layout. With no variables declared, executeBindings only passes on to the action
 * bar's binding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.view.EngTextView;
import com.cyrovo.healthbase.view.EngUltLtExTextView;
import com.cyrovo.healthbase.view.NetworkFailureView;
import com.cyrovo.semihealth.R;

/**
 * Binding for the blood pressure assessment: the last reading, its place on the systolic/diastolic
 * chart with the axis marks, the two verdicts and the advice, or the network failure view.
 */
public class ActivityBloodPressureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: root 0, action bar 1, then the ids below from 2 to 14. The constructor's
        // casts must use the same numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The action bar layout is included under the root (slot 0) and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // networkFailureView (2) and the networkSuccess scroll view (3) hold the two states of the
        // screen; the views from 4 to 14 map under them in the order listed.
        sViewsWithIds.put(R.id.networkFailureView, 2);
        sViewsWithIds.put(R.id.networkSuccess, 3);
        sViewsWithIds.put(R.id.blood_pressure_value, 4);
        sViewsWithIds.put(R.id.unit, 5);
        sViewsWithIds.put(R.id.dateTime, 6);
        sViewsWithIds.put(R.id.point, 7);
        // The x marks take slots 8 and 9 and the y marks 10 and 11, each pair in its on-screen
        // order of 1 then 2.
        sViewsWithIds.put(R.id.x_scale_1, 8);
        sViewsWithIds.put(R.id.x_scale_2, 9);
        sViewsWithIds.put(R.id.y_scale_1, 10);
        sViewsWithIds.put(R.id.y_scale_2, 11);
        sViewsWithIds.put(R.id.tip_text, 12);
        sViewsWithIds.put(R.id.tip_text_1, 13);
        sViewsWithIds.put(R.id.result, 14);
    }

    @NonNull
    public final EngUltLtExTextView bloodPressureValue;
    @NonNull
    public final EngUltLtExTextView dateTime;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final NetworkFailureView networkFailureView;
    @NonNull
    public final ScrollView networkSuccess;
    @NonNull
    public final LinearLayout point;
    @NonNull
    public final TextView result;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tipText1;
    @NonNull
    public final EngUltLtExTextView unit;
    @NonNull
    public final EngTextView xScale1;
    @NonNull
    public final EngTextView xScale2;
    @NonNull
    public final EngTextView yScale1;
    @NonNull
    public final EngTextView yScale2;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityBloodPressureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the slots by walking the views under root with the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bloodPressureValue = (EngUltLtExTextView) bindings[4];
        this.dateTime = (EngUltLtExTextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag below then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registers the action bar binding as a child, so rebinds reach it through this binding.
        setContainedBinding(this.mboundView1);
        this.networkFailureView = (NetworkFailureView) bindings[2];
        this.networkSuccess = (ScrollView) bindings[3];
        // The chart point is a LinearLayout, so callers move or fill it as a layout, not as text.
        this.point = (LinearLayout) bindings[7];
        this.result = (TextView) bindings[14];
        this.tipText = (TextView) bindings[12];
        this.tipText1 = (TextView) bindings[13];
        this.unit = (EngUltLtExTextView) bindings[5];
        this.xScale1 = (EngTextView) bindings[8];
        this.xScale2 = (EngTextView) bindings[9];
        this.yScale1 = (EngTextView) bindings[10];
        this.yScale2 = (EngTextView) bindings[11];
        setRootTag(root);
        // Sets the one dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so its views are rebound with this one.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty action bar also counts as pending work here.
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
        // Flags are read and cleared under the lock invalidateAll also takes, so an invalidation
        // made between the two steps is kept.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the action bar has bindings of its own to run.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the layout take that parent's layout params; attachToRoot decides
        // whether it is also added to the parent.
        return DataBindingUtil.<ActivityBloodPressureBinding>inflate(inflater, R.layout.activity_blood_pressure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_blood_pressure, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBloodPressureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodPressureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag names the layout it came from, so a view of another layout fails here,
        // with its tag in the message, before any of the fifteen casts.
        if (!"layout/activity_blood_pressure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBloodPressureBinding(bindingComponent, view);
    }
}
