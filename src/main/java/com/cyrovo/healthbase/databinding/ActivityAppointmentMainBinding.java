/*
 * Binds the appointment screen layout, whose outer LinearLayout holds an action bar include and a
 * booking include, and whose inner LinearLayout holds five more includes: doctor info, service
 * direction, remark, calendar and time. The constructor maps the inflated views once into a
 * nine-slot array and adopts each include as a contained binding. A dirty mask, guarded by
 * synchronizing on this, records which include reported a change. invalidateAll,
 * hasPendingBindings and executeBindings each visit the seven includes in turn, so pending work in
 * any include counts as pending here.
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
import android.widget.LinearLayout;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.vip.R;

public class ActivityAppointmentMainBinding extends ViewDataBinding {
    /**
     * Include table indexed by binding slot: slot 0 (the outer layout) includes slots 2 and 8, and
     * slot 1 (the inner layout) includes slots 3 to 7.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Null because no view is mapped by id alone; every mapped view is either a tagged layout or
     * an include.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Action bar include in slot 2; it has no case in onFieldChange, so changes it reports set no
     * bit here.
     */
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @Nullable
    public final ItemAppointmentAppointmentBinding layoutBookService;
    @Nullable
    public final ItemAppointmentCalendarBinding layoutCalendar;
    @Nullable
    public final ItemAppointmentDocInfoBinding layoutDocInfo;
    @Nullable
    public final ItemAppointmentRemarkBinding layoutRemark;
    @Nullable
    public final ItemAppointmentServiceDircBinding layoutServiceDirection;
    @Nullable
    public final ItemAppointmentTimeBinding layoutTimeRange;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;

    static {
        sIncludes = new IncludedLayouts(9);
        // The three arrays pair up by position (layout tag name, slot index, layout resource), so
        // "view_actionbar" lands in slot 2 and "item_appointment_appointment" in slot 8.
        sIncludes.setIncludes(0, new String[]{"view_actionbar", "item_appointment_appointment"},
                new int[]{2, 8}, new int[]{com.cyrovo.healthbase.R.layout.view_actionbar, R.layout.item_appointment_appointment});
        sIncludes.setIncludes(1, new String[]{"item_appointment_doc_info", "item_appointment_service_dirc", "item_appointment_remark", "item_appointment_calendar", "item_appointment_time"},
                new int[]{3, 4, 5, 6, 7}, new int[]{R.layout.item_appointment_doc_info, R.layout.item_appointment_service_dirc,
                        R.layout.item_appointment_remark, R.layout.item_appointment_calendar, R.layout.item_appointment_time});
        sViewsWithIds = null;
    }

    public ActivityAppointmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of local observer slots, one for each case 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the view tree once and fills a 9-element array by slot; the casts below rely on
        // the slot numbers set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutBookService = (ItemAppointmentAppointmentBinding) bindings[8];
        // Links the include to this binding as its container; the same is done for each include
        // below.
        setContainedBinding(this.layoutBookService);
        this.layoutCalendar = (ItemAppointmentCalendarBinding) bindings[6];
        setContainedBinding(this.layoutCalendar);
        this.layoutDocInfo = (ItemAppointmentDocInfoBinding) bindings[3];
        setContainedBinding(this.layoutDocInfo);
        this.layoutRemark = (ItemAppointmentRemarkBinding) bindings[5];
        setContainedBinding(this.layoutRemark);
        this.layoutServiceDirection = (ItemAppointmentServiceDircBinding) bindings[4];
        setContainedBinding(this.layoutServiceDirection);
        this.layoutTimeRange = (ItemAppointmentTimeBinding) bindings[7];
        setContainedBinding(this.layoutTimeRange);
        this.mboundView0 = (ViewActionbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view once it has been mapped;
        // the inner layout below gets the same treatment.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view after its mapping tag was cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x20 each mark a change reported by one include (service direction, time range,
     * remark, booking, calendar, doctor info), and 0x40 marks a full invalidate. Starting at -1
     * sets every bit, so pending work is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40 alone; assigning it replaces any earlier change bits rather than
            // adding to them.
            mDirtyFlags = 64;
        }
        // Each include is invalidated before requestRebind, so the next executeBindings finds all
        // of them dirty.
        this.mboundView0.invalidateAll();
        this.layoutDocInfo.invalidateAll();
        this.layoutServiceDirection.invalidateAll();
        this.layoutRemark.invalidateAll();
        this.layoutCalendar.invalidateAll();
        this.layoutTimeRange.invalidateAll();
        this.layoutBookService.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the includes are asked after it is released, in
            // the same order executeBindings uses, stopping at the first one that reports work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutDocInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutServiceDirection.hasPendingBindings()) {
            return true;
        }
        if (layoutRemark.hasPendingBindings()) {
            return true;
        }
        if (layoutCalendar.hasPendingBindings()) {
            return true;
        }
        if (layoutTimeRange.hasPendingBindings()) {
            return true;
        }
        if (layoutBookService.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include by observer slot (0 service direction, 1 time range, 2
        // remark, 3 booking, 4 calendar, 5 doctor info); any other slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutServiceDirection((ItemAppointmentServiceDircBinding) object, fieldId);
            case 1:
                return onChangeLayoutTimeRange((ItemAppointmentTimeBinding) object, fieldId);
            case 2:
                return onChangeLayoutRemark((ItemAppointmentRemarkBinding) object, fieldId);
            case 3:
                return onChangeLayoutBookService((ItemAppointmentAppointmentBinding) object, fieldId);
            case 4:
                return onChangeLayoutCalendar((ItemAppointmentCalendarBinding) object, fieldId);
            case 5:
                return onChangeLayoutDocInfo((ItemAppointmentDocInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutServiceDirection(ItemAppointmentServiceDircBinding LayoutServiceDirection, int fieldId) {
        // Only field id 0 sets this include's bit and returns true. For example, a change with
        // fieldId 3 leaves mDirtyFlags as it was and returns false; the five handlers below follow
        // the same rule with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTimeRange(ItemAppointmentTimeBinding LayoutTimeRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRemark(ItemAppointmentRemarkBinding LayoutRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBookService(ItemAppointmentAppointmentBinding LayoutBookService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCalendar(ItemAppointmentCalendarBinding LayoutCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDocInfo(ItemAppointmentDocInfoBinding LayoutDocInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the mask in one locked step, so a change reported during the rebind
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds the includes in this order: action bar, doctor info, service direction, remark,
        // calendar, time range, booking.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutDocInfo);
        executeBindingsOn(layoutServiceDirection);
        executeBindingsOn(layoutRemark);
        executeBindingsOn(layoutCalendar);
        executeBindingsOn(layoutTimeRange);
        executeBindingsOn(layoutBookService);
    }

    @NonNull
    public static ActivityAppointmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAppointmentMainBinding) DataBindingUtil.<ActivityAppointmentMainBinding>inflate(inflater, R.layout.activity_appointment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAppointmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check applies.
        return bind(inflater.inflate(R.layout.activity_appointment_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAppointmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppointmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag "layout/activity_appointment_main_0" marks this layout's root. Any other tag,
        // including null, throws with the tag in the message, for example "view tag isn't correct
        // on view:null".
        if (!"layout/activity_appointment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentMainBinding(bindingComponent, view);
    }
}
