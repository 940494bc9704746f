/*
 * Exposes the service-direction RadioGroup and its three RadioButtons of the booking form as typed
 * fields. Each inflate overload leads, either through DataBindingUtil or through bind, into the
 * constructor. bind refuses any view whose tag is not this layout's marker. The constructor places
 * the root at slot 0 and the four id'd views at slots 1 to 4, then schedules a rebind. Because the
 * layout holds no variables, rebinding only clears mDirtyFlags, which hasPendingBindings reads;
 * the radio selection itself is never touched here.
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

import com.cyrovo.healthbase.R;

/**
 * Binding for item_appointment_service_dirc: the three service directions to choose from.
 */
public class ItemAppointmentServiceDircBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The group takes index 1 and its buttons 2 to 4; index 0 is kept for the root, so the
        // array needs five slots.
        sViewsWithIds.put(R.id.rg_service_direction, 1);
        sViewsWithIds.put(R.id.rb_gp, 2);
        sViewsWithIds.put(R.id.rb_cc, 3);
        sViewsWithIds.put(R.id.rb_cm, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbCc;
    @NonNull
    public final android.widget.RadioButton rbCm;
    @NonNull
    public final android.widget.RadioButton rbGp;
    @NonNull
    public final android.widget.RadioGroup rgServiceDirection;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemAppointmentServiceDircBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields, and none exist, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        // Five slots: the root plus four views; this count must stay above every index registered
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, now that the root is resolved.
        this.mboundView0.setTag(null);
        this.rbCc = (android.widget.RadioButton) bindings[3];
        this.rbCm = (android.widget.RadioButton) bindings[4];
        this.rbGp = (android.widget.RadioButton) bindings[2];
        // The group is kept as its own field, so callers can read the checked id from it as well
        // as from each button.
        this.rgServiceDirection = (android.widget.RadioGroup) bindings[1];
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, so the binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock that executeBindings uses, so a set and a clear cannot
            // interleave.
            mDirtyFlags = 0x1L;
        }
        // Issued outside the lock; the rebind it triggers ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, so it also holds before the constructor's invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag is the only work a rebind does here; views keep whatever state the
            // user gave them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_appointment_service_dirc under root, attaching it only if
        // attachToRoot is true.
        return DataBindingUtil.<ItemAppointmentServiceDircBinding>inflate(inflater, R.layout.item_appointment_service_dirc, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment, then passed to bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_appointment_service_dirc, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentServiceDircBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag gives false and lands in the throw
        // instead of throwing a NullPointerException.
        if (!"layout/item_appointment_service_dirc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppointmentServiceDircBinding(bindingComponent, view);
    }
}
