/*
 * Holds typed references to the views of the blood sugar activity layout, created once for each
 * inflated view tree by the Android data binding runtime. The static block assigns each view a
 * slot in a 19-element array. The constructor asks mapBindings for that array and casts each slot
 * into a final field, so slot numbers and casts must stay in step with the layout. The layout
 * declares no binding variables, so the only rebinding work is passing invalidation and execution
 * on to the included action bar binding. The inflate and bind factories all end in the
 * constructor.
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
import android.widget.Button;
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

public class ActivityBloodSugerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EngUltLtExTextView bloodSugerValue;
    @NonNull
    public final EngUltLtExTextView dateTime;
    @NonNull
    public final TextView isPregnant;
    @NonNull
    public final TextView lowBsText;
    @NonNull
    public final LinearLayout lowBsTip;
    @Nullable
    private final ViewActionbarBinding actionbarBinding;
    /**
     * Dirty bits guarded by synchronized(this). Any non-zero value means a rebind is pending, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final NetworkFailureView networkFailureView;
    @NonNull
    public final ScrollView networkSuccess;
    @NonNull
    public final LinearLayout point;
    @NonNull
    public final Button remarks;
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
        // Slot 0 is the root, which includes view_actionbar and puts its binding in slot 1. The 19
        // here must match the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        // Views with ids take slots 2 to 18. The ids come from three R classes, so each must
        // resolve in the R class named on its line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.networkFailureView, 2);
        sViewsWithIds.put(R.id.networkSuccess, 3);
        sViewsWithIds.put(R.id.blood_suger_value, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.unit, 5);
        sViewsWithIds.put(com.cyrovo.health.R.id.dateTime, 6);
        sViewsWithIds.put(com.cyrovo.vip.R.id.name, 7);
        sViewsWithIds.put(R.id.isPregnant, 8);
        sViewsWithIds.put(R.id.scale, 9);
        sViewsWithIds.put(R.id.point, 10);
        sViewsWithIds.put(R.id.tip_text, 11);
        sViewsWithIds.put(R.id.tip_img, 12);
        sViewsWithIds.put(R.id.scale_1, 13);
        sViewsWithIds.put(R.id.scale_2, 14);
        sViewsWithIds.put(R.id.low_bs_tip, 15);
        sViewsWithIds.put(com.cyrovo.health.R.id.low_bs_text, 16);
        sViewsWithIds.put(com.cyrovo.health.R.id.remarks, 17);
        sViewsWithIds.put(R.id.result, 18);
    }

    public ActivityBloodSugerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree under root once and returns an array indexed by the slots above; for
        // example, blood_suger_value lands in bindings[4]. Each cast below relies on the layout
        // having a view of that type in that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bloodSugerValue = (EngUltLtExTextView) bindings[4];
        this.dateTime = (EngUltLtExTextView) bindings[6];
        this.isPregnant = (TextView) bindings[8];
        this.lowBsText = (TextView) bindings[16];
        this.lowBsTip = (LinearLayout) bindings[15];
        this.actionbarBinding = (ViewActionbarBinding) bindings[1];
        // Links the included action bar binding to this one as its container.
        setContainedBinding(this.actionbarBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it. setRootTag then stores this
        // binding on root so it can be found from the view later.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[7];
        this.networkFailureView = (NetworkFailureView) bindings[2];
        this.networkSuccess = (ScrollView) bindings[3];
        this.point = (LinearLayout) bindings[10];
        this.remarks = (Button) bindings[17];
        this.result = (TextView) bindings[18];
        this.scale = (ImageView) bindings[9];
        this.scale1 = (EngTextView) bindings[13];
        this.scale2 = (EngTextView) bindings[14];
        this.tipImg = (ImageView) bindings[12];
        this.tipText = (TextView) bindings[11];
        this.unit = (EngUltLtExTextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which here only refreshes the
        // action bar binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses. Setting it also replaces the -1 stored by the
            // constructor.
            this.mDirtyFlags = 1;
        }
        // Cascades to the included layout so its views are rebound too. This dereferences
        // actionbarBinding, so the include must exist in the layout.
        this.actionbarBinding.invalidateAll();
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this object's lock is released, so the two locks are never
        // held at once.
        if (this.actionbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, because the layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under one lock means an invalidateAll that comes after the
            // reset leaves the flag set and requests another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the included action bar binding's pending bindings.
        executeBindingsOn(this.actionbarBinding);
    }

    @NonNull
    public static ActivityBloodSugerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodSugerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root when attachToRoot is true and returns the binding it
        // builds for this layout.
        return (ActivityBloodSugerBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_blood_suger, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBloodSugerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodSugerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        View inflate = inflater.inflate(com.cyrovo.health.R.layout.activity_blood_suger, null, false);
        return bind(inflate, bindingComponent);
    }

    @NonNull
    public static ActivityBloodSugerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodSugerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build tags the layout root with this string. Any other view, including
        // the root of a different layout, makes bind throw.
        if ("layout/activity_blood_suger_0".equals(view.getTag())) {
            return new ActivityBloodSugerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
