/*
 * Holds typed references to the views of the activity_phone_advisory layout and keeps its included
 * action bar binding in step with it. The static inflate and bind methods create or check the view
 * tree. The constructor then maps that tree into an eight-slot array using the static include and
 * id tables, and each field reads a fixed slot. mDirtyFlags is guarded by synchronizing on this:
 * invalidateAll and action bar change events set its bits, hasPendingBindings reads them together
 * with the child's state, and executeBindings clears them and runs the child's bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.widget.THSpandTextView;

public class ActivityPhoneAdvisoryBinding extends ViewDataBinding {

    /**
     * Sized to the slot count of 8: the root at 0, the included action bar at 1, and six id-mapped
     * views at 2 to 7. mapBindings is given the same count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly inside slot 0, the root LinearLayout, and its binding goes
        // into slot 1, inflated from view_actionbar.
        sIncludes.setIncludes(0,
                new String[]{"view_actionbar"},
                new int[]{1},
                new int[]{com.cyrovo.familydr.R.layout.view_actionbar});
        // Maps each view id, drawn from several modules' R classes, to the slot its view fills in
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_valid_times, 2);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_buy, 3);
        sViewsWithIds.put(R.id.ll_change_call_phone, 4);
        sViewsWithIds.put(R.id.tv_call_num, 5);
        sViewsWithIds.put(com.cyrovo.mine.R.id.tv_change_num, 6);
        sViewsWithIds.put(R.id.tv_call_hint, 7);
    }

    // views
    @Nullable
    public final com.cyrovo.health.databinding.ViewActionbarBinding llActionBar;
    @NonNull
    public final LinearLayout llChangeCallPhone;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final THSpandTextView tvCallHint;
    @NonNull
    public final TextView tvCallNum;
    @NonNull
    public final TextView tvChangeNum;
    @NonNull
    public final THSpandTextView tvValidTimes;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, so the
     * first pass is a full one.
     */
    private long mDirtyFlags = -1L;

    public ActivityPhoneAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed local field, id 0, which onFieldChange treats as the
        // included action bar.
        super(bindingComponent, root, 1);
        // Walks the tree once and returns 8 slots; every cast below depends on the slot numbers in
        // sIncludes and sViewsWithIds matching the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llActionBar = (com.cyrovo.health.databinding.ViewActionbarBinding) bindings[1];
        // Makes this binding the child's container, so rebind requests raised by the action bar
        // are routed through this binding.
        setContainedBinding(this.llActionBar);
        this.llChangeCallPhone = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root view once the slots are filled.
        this.rootLayout.setTag(null);
        this.tvBuy = (TextView) bindings[3];
        this.tvCallHint = (THSpandTextView) bindings[7];
        this.tvCallNum = (TextView) bindings[5];
        this.tvChangeNum = (TextView) bindings[6];
        this.tvValidTimes = (THSpandTextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the whole-binding flag per the flag mapping below; bit 0x1 is reserved
            // for action bar changes.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included action bar too, so one call resets both levels before the
        // rebind is scheduled.
        llActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock first; even when they are zero, pending work in
            // the action bar alone makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables: any id is accepted and true is returned without storing the
        // value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlActionBar((com.cyrovo.health.databinding.ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1 and returns true so a rebind follows; any specific field id
     * returns false and is ignored.
     */
    private boolean onChangeLlActionBar(com.cyrovo.health.databinding.ViewActionbarBinding LlActionBar, int fieldId) {
        // 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so bits set while bindings run
            // mark a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Sets no views of its own; the pass only runs the included action bar's pending bindings.
        executeBindingsOn(llActionBar);
    }
    /* flag mapping
        flag 0 (0x1L): llActionBar
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityPhoneAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout from the mine module's resources; DataBindingUtil creates the
        // binding, and attachToRoot decides whether the view joins root.
        return (ActivityPhoneAdvisoryBinding)DataBindingUtil.<ActivityPhoneAdvisoryBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_phone_advisory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds through the tag
        // check below.
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_phone_advisory, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhoneAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout carries the tag layout/activity_phone_advisory_0; a view
        // with any other tag fails here, and the message shows the tag it had.
        if (!"layout/activity_phone_advisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneAdvisoryBinding(bindingComponent, view);
    }
}
