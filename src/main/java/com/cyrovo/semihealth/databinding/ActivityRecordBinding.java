/*
 * Holds typed references to the views of a record screen: rows for status, time and another field,
 * each with an arrow view, a pair of dialog buttons, an action bar included inside an inner
 * container and a ViewStub wrapped in a ViewStubProxy. The static block lays out 17 slots, and the
 * constructor casts them into fields, wraps the stub and links the action bar before calling
 * invalidateAll. An action bar change sets bit 0x1; executeBindings clears the flags, rebinds the
 * action bar and, once the stub has inflated, the stub's binding too. The static inflate and bind
 * methods create instances.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;

public class ActivityRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout dialogButtons;
    @NonNull
    public final Button dialogButtonsComfirm;
    @NonNull
    public final Button dialogButtonsDel;
    @NonNull
    public final LinearLayout liAddition;
    @Nullable
    public final ViewActionbarBinding recordActionBar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView measureStatus;
    @NonNull
    public final RelativeLayout measureStatusView;
    @NonNull
    public final RelativeLayout measureTimeView;
    @NonNull
    public final TextView pregnent;
    @NonNull
    public final View pregnentArrow;
    @NonNull
    public final RelativeLayout pregnentView;
    @NonNull
    public final ViewStubProxy recorder;
    @NonNull
    public final View statusArrow;
    @NonNull
    public final TextView time;
    @NonNull
    public final View timeArrow;
    /**
     * Pending-work bits: 0x1 means the action bar changed, 0x2 a full refresh; the starting -1 is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // 17 slots: 0 is the root, 1 the inner LinearLayout, 2 the action bar, 3 to 16 the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The action bar is included inside slot 1, the inner LinearLayout, not the root, and
        // takes slot 2, matching the cast of bindings[2].
        sIncludes.setIncludes(1, new String[]{"view_actionbar"}, new int[]{2}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 holds a ViewStub, which the constructor wraps in a ViewStubProxy instead of
        // exposing it directly.
        sViewsWithIds.put(R.id.recorder, 3);
        sViewsWithIds.put(R.id.liAddition, 4);
        sViewsWithIds.put(R.id.measure_status_view, 5);
        sViewsWithIds.put(R.id.measure_status, 6);
        sViewsWithIds.put(R.id.status_arrow, 7);
        sViewsWithIds.put(com.cyrovo.health.R.id.measure_time_view, 8);
        sViewsWithIds.put(com.faceunity.R.id.time, 9);
        sViewsWithIds.put(R.id.time_arrow, 10);
        sViewsWithIds.put(com.cyrovo.health.R.id.pregnent_view, 11);
        sViewsWithIds.put(R.id.pregnent, 12);
        sViewsWithIds.put(R.id.pregnent_arrow, 13);
        sViewsWithIds.put(R.id.dialog_buttons, 14);
        sViewsWithIds.put(R.id.dialog_buttons_comfirm, 15);
        sViewsWithIds.put(R.id.dialog_buttons_del, 16);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit and replaces any earlier bits, since the action bar is
            // invalidated next.
            mDirtyFlags = 2;
        }
        recordActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any own bit is set or the action bar has work; the stub's binding is not
        // asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordActionBar.hasPendingBindings()) {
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
        // Local field 0 is the action bar, the only observed object, matching the count of 1 given
        // to super; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeRecordActionBar((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecordActionBar(ViewActionbarBinding RecordActionBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids change nothing and return false.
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
        // Reading and clearing the flags in one locked step lets a change reported during the
        // rebind set a bit for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(recordActionBar);
        // The stub's binding exists only after the stub has inflated; until then getBinding
        // returns null and only the action bar is rebound.
        if (recorder.getBinding() != null) {
            executeBindingsOn(recorder.getBinding());
        }
    }

    public ActivityRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed local fields, the action bar only.
        super(bindingComponent, root, 1);
        // Fills the 17-slot array; each cast below depends on the slot numbers from the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.dialogButtons = (LinearLayout) bindings[14];
        this.dialogButtonsComfirm = (Button) bindings[15];
        this.dialogButtonsDel = (Button) bindings[16];
        this.liAddition = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Neither unnamed container has a public field; both have their tags cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.measureStatus = (TextView) bindings[6];
        this.measureStatusView = (RelativeLayout) bindings[5];
        this.measureTimeView = (RelativeLayout) bindings[8];
        this.pregnent = (TextView) bindings[12];
        this.pregnentArrow = (View) bindings[13];
        this.pregnentView = (RelativeLayout) bindings[11];
        this.recordActionBar = (ViewActionbarBinding) bindings[2];
        setContainedBinding(this.recordActionBar);
        // The stub is wrapped so its view and binding can be reached after it inflates.
        this.recorder = new ViewStubProxy((ViewStub) bindings[3]);
        // Tells the proxy which binding contains it, so a binding created when the stub inflates
        // belongs to this one.
        this.recorder.setContainingBinding(this);
        this.statusArrow = (View) bindings[7];
        this.time = (TextView) bindings[9];
        this.timeArrow = (View) bindings[10];
        // Attaches this binding to the root view before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can use the parent's layout parameters and is
        // attached when attachToRoot is true.
        return (ActivityRecordBinding) DataBindingUtil.<ActivityRecordBinding>inflate(inflater, com.cyrovo.health.R.layout.activity_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the tag.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not tagged with this layout's marker; comparing from the literal
        // means a null tag fails the check instead of throwing NullPointerException.
        if (!"layout/activity_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): recordActionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
