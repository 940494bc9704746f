/*
 * Holds typed references to the views of a weight measuring screen and keeps two included layouts,
 * an action bar and a reconnect panel, in step with it. The static block tells mapBindings which
 * of 14 slots each view lands in; the constructor casts that array into fields, links both
 * included bindings and calls invalidateAll. A change reported by either child sets a bit in
 * mDirtyFlags, and executeBindings clears the bits and hands the rebinding on to both children.
 * The static inflate and bind methods are the ways to get an instance.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.view.EngUltLtExTextView;
import com.cyrovo.semihealth.R;

/**
 * Slot layout used throughout: 0 is the root, 1 and 2 are the included layouts, 3 to 13 are the
 * views with ids.
 */
public class ActivityMeasureWeightBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ViewActionbarBinding actionBar;
    @NonNull
    public final TextView connected;
    @Nullable
    public final ContentReconnectDeviceHs4sBinding lReconnectView;
    @NonNull
    public final ConstraintLayout layoutMeasureResult;
    @NonNull
    public final EngUltLtExTextView number;
    @NonNull
    public final ConstraintLayout pageConnect;
    @NonNull
    public final TextView tvBMI;
    @NonNull
    public final TextView tvBMIValue;
    @NonNull
    public final TextView tvMeasuring;
    @NonNull
    public final TextView tvReconnect;
    @NonNull
    public final TextView tvSuggestion;
    @NonNull
    public final TextView tvUploadOfflineData;
    @NonNull
    public final TextView tvWeight;
    @NonNull
    public final TextView tvWeightValue;
    /**
     * Bit set of pending work: 0x1 means the reconnect view changed, 0x2 the action bar, 0x4 a
     * full refresh; the starting -1 has every bit set, and the constructor's invalidateAll
     * replaces it with 4 before any use.
     */
    private long mDirtyFlags = -1L;

    static {
        // 14 is the total slot count and must equal the size the constructor passes to
        // mapBindings, or the casts there read the wrong slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Both layouts are included directly under slot 0, and the arrays pair them in order: the
        // action bar gets slot 1, the reconnect panel slot 2, matching the casts of bindings[1]
        // and bindings[2].
        sIncludes.setIncludes(0, new String[]{"view_actionbar", "content_reconnect_device_hs4s"}, new int[]{1, 2},
                new int[]{R.layout.view_actionbar, R.layout.content_reconnect_device_hs4s});
        // Each id maps to its slot in the bindings array; a view whose id is not listed here gets
        // no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connected, 3);
        sViewsWithIds.put(R.id.number, 4);
        sViewsWithIds.put(R.id.tvReconnect, 5);
        sViewsWithIds.put(R.id.tvMeasuring, 6);
        sViewsWithIds.put(R.id.layoutMeasureResult, 7);
        sViewsWithIds.put(com.cyrovo.health.R.id.tvWeight, 8);
        sViewsWithIds.put(R.id.tvWeightValue, 9);
        sViewsWithIds.put(R.id.tvBMI, 10);
        sViewsWithIds.put(R.id.tvBMIValue, 11);
        sViewsWithIds.put(R.id.tvSuggestion, 12);
        sViewsWithIds.put(R.id.tvUploadOfflineData, 13);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: 4 (bit 2) marks a full refresh and drops any child
            // bits, since both children are invalidated themselves next.
            mDirtyFlags = 4;
        }
        actionBar.invalidateAll();
        lReconnectView.invalidateAll();
        // Schedules executeBindings for later instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or either child still has work; the own flags
        // are read under the lock, the children are asked outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (lReconnectView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of an observed object, 0 for the reconnect panel and 1 for the
        // action bar, within the count of 2 given to super; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLReconnectView((ContentReconnectDeviceHs4sBinding) object, fieldId);
            case 1:
                return onChangeActionBar((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLReconnectView(ContentReconnectDeviceHs4sBinding LReconnectView, int fieldId) {
        // Only fieldId 0 sets a bit; any other field id returns false and leaves mDirtyFlags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionBar(ViewActionbarBinding ActionBar, int fieldId) {
        // Same rule as the reconnect handler, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported while the children
        // rebind sets a fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else is bound here; each child runs its own pending bindings.
        executeBindingsOn(actionBar);
        executeBindingsOn(lReconnectView);
    }

    public ActivityMeasureWeightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observed local fields and matches the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the tree under root and fills a 14-slot array from sIncludes and sViewsWithIds;
        // every cast below depends on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actionBar = (ViewActionbarBinding) bindings[1];
        // Links the included binding to this one as its container; it is invalidated and rebound
        // from this class.
        setContainedBinding(this.actionBar);
        this.connected = (TextView) bindings[3];
        this.lReconnectView = (ContentReconnectDeviceHs4sBinding) bindings[2];
        setContainedBinding(this.lReconnectView);
        this.layoutMeasureResult = (ConstraintLayout) bindings[7];
        this.number = (EngUltLtExTextView) bindings[4];
        this.pageConnect = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root that bind checks for.
        this.pageConnect.setTag(null);
        this.tvBMI = (TextView) bindings[10];
        this.tvBMIValue = (TextView) bindings[11];
        this.tvMeasuring = (TextView) bindings[6];
        this.tvReconnect = (TextView) bindings[5];
        this.tvSuggestion = (TextView) bindings[12];
        this.tvUploadOfflineData = (TextView) bindings[13];
        this.tvWeight = (TextView) bindings[8];
        this.tvWeightValue = (TextView) bindings[9];
        // Attaches this binding to the root view; invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMeasureWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMeasureWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can use the parent's layout parameters and is
        // attached when attachToRoot is true.
        return (ActivityMeasureWeightBinding) DataBindingUtil.<ActivityMeasureWeightBinding>inflate(inflater, com.cyrovo.health.R.layout.activity_measure_weight, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMeasureWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMeasureWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then lets bind check the tag and build the
        // instance.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_measure_weight, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMeasureWeightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMeasureWeightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, for example a view from another
        // layout; calling equals on the literal means a null tag fails the check instead of
        // throwing NullPointerException.
        if (!"layout/activity_measure_weight_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeasureWeightBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lReconnectView
        flag 1 (0x2L): actionBar
        flag 2 (0x4L): null
    flag mapping end*/
}
