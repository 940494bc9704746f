/*
 * Binds the appointment-success layout, exposing two buttons and four text views found by id, with
 * no observed fields and no variables. The constructor maps the views into a seven-slot array,
 * clears the root's mapping tag and stores this binding on it. After that the dirty mask only
 * tracks whether a rebind is pending, and executeBindings just clears it.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.vip.R;

public class ActivityAppointmentSucceedBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnBackHome;
    @NonNull
    public final Button btnConnectDoc;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView tvAppointmenMain;
    @NonNull
    public final TextView tvTitle;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the tagged root, so the
        // ids take slots 1 to 6, with text_2 and text_1 resolved from the healthbase R and the
        // rest from the vip R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_appointmen_main, 2);
        sViewsWithIds.put(R.id.btn_connect_doc, 3);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.text_2, 4);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.text_1, 5);
        sViewsWithIds.put(R.id.btn_back_home, 6);
    }

    public ActivityAppointmentSucceedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, matching onFieldChange returning false for every field.
        super(bindingComponent, root, 0);
        // Slot count 7 is the root plus the six ids above, and the casts below read the slots as
        // mapped; for example, slot 4 is text_2 and slot 5 is text_1.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBackHome = (Button) bindings[6];
        this.btnConnectDoc = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1 = (TextView) bindings[5];
        this.text2 = (TextView) bindings[4];
        this.tvAppointmenMain = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll sets only bit 0x1; the initial -1 keeps hasPendingBindings true until the
     * first executeBindings clears the mask.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the mask under the lock; with no bound expressions there is nothing else to
        // update, so a rebind only ends the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAppointmentSucceedBinding) DataBindingUtil.<ActivityAppointmentSucceedBinding>inflate(inflater, R.layout.activity_appointment_succeed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_appointment_succeed, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentSucceedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_appointment_succeed_0" is accepted; a view from
        // another layout throws before any field is set.
        if (!"layout/activity_appointment_succeed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentSucceedBinding(bindingComponent, view);
    }
}
