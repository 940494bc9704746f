/*
 * Turns a view tree inflated from the activity_temperature layout into typed view fields. The
 * constructor walks the root once through mapBindings, which fills a 17-slot array using the two
 * static tables. Each field is then cast from its slot: slot 0 is the root, slot 1 the included
 * action-bar binding, and slots 2 to 16 are views found by id. With no variables or tracked
 * fields, a binding pass only clears mDirtyFlags and forwards to the included binding. bind, and
 * the inflate overloads that call it, reach the constructor only after a tag check on the root.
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

public class ActivityTemperatureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EngUltLtExTextView dateTime;
    /**
     * Binding of the included action bar, taken from slot 1; invalidateAll, hasPendingBindings and
     * executeBindings all forward to it.
     */
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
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
    public final EngTextView scale3;
    @NonNull
    public final EngTextView scale4;
    @NonNull
    public final EngTextView scale5;
    @NonNull
    public final EngUltLtExTextView temperatureValue;
    @NonNull
    public final ImageView tipImg;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final EngUltLtExTextView unit;
    /**
     * Pending-work bits, read and written only under synchronized(this). They start as -1L (all
     * bits set) and invalidateAll narrows them to 1L; executeBindings resets them to 0.
     */
    private long mDirtyFlags;

    static {
        // 17 is the binding array length and must equal the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside slot 0, its binding goes to slot 1, and it inflates
        // R.layout.view_actionbar.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        // Maps view ids to slots, and the constructor's casts depend on these indexes. Ids are
        // drawn from three R classes, so a view whose id differs from the one listed is not
        // matched and its slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.networkFailureView, 2);
        sViewsWithIds.put(R.id.networkSuccess, 3);
        sViewsWithIds.put(R.id.temperature_value, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.unit, 5);
        sViewsWithIds.put(com.cyrovo.health.R.id.dateTime, 6);
        sViewsWithIds.put(R.id.scale, 7);
        sViewsWithIds.put(R.id.point, 8);
        sViewsWithIds.put(R.id.tip_text, 9);
        sViewsWithIds.put(R.id.tip_img, 10);
        sViewsWithIds.put(R.id.scale_1, 11);
        sViewsWithIds.put(R.id.scale_2, 12);
        sViewsWithIds.put(R.id.scale_3, 13);
        sViewsWithIds.put(R.id.scale_4, 14);
        sViewsWithIds.put(R.id.scale_5, 15);
        sViewsWithIds.put(R.id.result, 16);
    }

    public ActivityTemperatureBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 17, ActivityTemperatureBinding.sIncludes, ActivityTemperatureBinding.sViewsWithIds);
        this.dateTime = (EngUltLtExTextView) bindings[6];
        this.mboundView0 = (ViewActionbarBinding) bindings[1];
        // Links the action-bar binding to this one as its container.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Drops the layout tag string that bind has already checked, so the root no longer carries
        // it.
        this.mboundView01.setTag(null);
        this.networkFailureView = (NetworkFailureView) bindings[2];
        this.networkSuccess = (ScrollView) bindings[3];
        this.point = (LinearLayout) bindings[8];
        this.result = (TextView) bindings[16];
        this.scale = (ImageView) bindings[7];
        this.scale1 = (EngTextView) bindings[11];
        this.scale2 = (EngTextView) bindings[12];
        this.scale3 = (EngTextView) bindings[13];
        this.scale4 = (EngTextView) bindings[14];
        this.scale5 = (EngTextView) bindings[15];
        this.temperatureValue = (EngUltLtExTextView) bindings[4];
        this.tipImg = (ImageView) bindings[10];
        this.tipText = (TextView) bindings[9];
        this.unit = (EngUltLtExTextView) bindings[5];
        // Stores this binding on the root view so it can later be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated before requestRebind so that the queued pass, which ends in
        // executeBindingsOn, finds it dirty as well.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside this lock because the child guards its own flags; pending work in either
        // binding counts.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Nothing is stored: every variable id returns true and leaves the binding unchanged.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With zero tracked fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a request that arrives during the pass sets fresh bits
            // for the next one.
            this.mDirtyFlags = 0L;
        }
        // No expressions are evaluated here; the pass only drives the included action bar.
        this.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout resource comes from the com.cyrovo.health R class. bind only accepts a root
        // whose tag belongs to this layout.
        return (ActivityTemperatureBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_temperature, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_temperature, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTemperatureBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTemperatureBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with no tag compares false instead of throwing.
        if ("layout/activity_temperature_0".equals(view.getTag())) {
            return new ActivityTemperatureBinding(bindingComponent, view);
        }
        // The message carries the tag that was found, for example "view tag isn't correct on
        // view:null" for an untagged view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
