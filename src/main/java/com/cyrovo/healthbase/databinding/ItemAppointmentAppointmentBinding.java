/*
 * Wraps an inflated booking-form footer so callers reach its book button without looking views up
 * by id. Every static inflate and bind path ends in the constructor, which fills a slot array from
 * sViewsWithIds, stores the binding on the root view and schedules one rebind. The layout has no
 * variables and no observed fields, so a rebind only clears mDirtyFlags. That flag is the one
 * piece of state shared by invalidateAll, hasPendingBindings and executeBindings.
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
 * Binding for item_appointment_appointment, the book button at the foot of the booking form.
 */
public class ItemAppointmentAppointmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns; index 0 is kept
        // for the root, so the button takes 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_book_service, 1);
    }

    @NonNull
    public final android.widget.Button btnBookService;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemAppointmentAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up is the number of observable local fields; none are watched, which is why
        // onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the button at 1; this count must be larger than every index
        // placed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnBookService = (android.widget.Button) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, so the root no longer carries that marker once
        // it has a binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 before the constructor returns, so a new binding
        // reports pending work until its first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty; taking the lock keeps this write from
            // interleaving with the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the rebind it schedules ends in executeBindings.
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
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, every change notification is ignored and nothing is marked
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is the whole effect of a rebind here; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the new view.
        return DataBindingUtil.<ItemAppointmentAppointmentBinding>inflate(inflater, R.layout.item_appointment_appointment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root's layout
        // tag is still checked.
        return bind(inflater.inflate(R.layout.item_appointment_appointment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppointmentAppointmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // With the literal on the left, a null tag fails the comparison rather than throwing a
        // NullPointerException, so any other tag, null included, reaches the throw.
        if (!"layout/item_appointment_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppointmentAppointmentBinding(bindingComponent, view);
    }
}
