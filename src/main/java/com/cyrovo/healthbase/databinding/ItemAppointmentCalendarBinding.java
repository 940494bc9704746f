/*
 * Binds the item_appointment_calendar layout to typed fields. The fields are a date TextView, two
 * ImageViews, seven weekday TextViews from sunday to saturday, a ScrollableCalendarView, and a
 * ToggleButton inside a RelativeLayout. The static table assigns each view id a slot in the array
 * that mapBindings fills, with slot 0 being the root LinearLayout. There are no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty bit. Callers drive the views directly through the public fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.scrollablecalendarview.widget.ScrollableCalendarView;
import com.cyrovo.vip.R;

public class ItemAppointmentCalendarBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no included layout, so mapBindings resolves views only through this id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 use ids from the imported com.cyrovo.vip R class.
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.iv_forward, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        // From slot 4 to 11 the ids are taken explicitly from healthbase's R class.
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.calendar_week_ll, 4);
        // The weekday labels occupy consecutive slots 5 to 11, Sunday first, and the constructor
        // reads them back by those exact indices.
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.sunday, 5);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.monday, 6);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tuesday, 7);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.wednesday, 8);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.thursday, 9);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.friday, 10);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.saturday, 11);
        // calendar_view comes from the com.cyrovo.vip R class and the rest of slots 12 to 14 from
        // healthbase's; every slot must stay below 15.
        sViewsWithIds.put(R.id.calendar_view, 12);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.rl_indicator, 13);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tb_indicator, 14);
    }
    // views
    @NonNull
    public final ScrollableCalendarView calendarView;
    @NonNull
    public final LinearLayout calendarWeekLl;
    @NonNull
    public final TextView friday;
    @NonNull
    public final ImageView ivForward;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView monday;
    @NonNull
    public final RelativeLayout rlIndicator;
    @NonNull
    public final TextView saturday;
    @NonNull
    public final TextView sunday;
    @NonNull
    public final ToggleButton tbIndicator;
    @NonNull
    public final TextView thursday;
    @NonNull
    public final TextView tuesday;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView wednesday;
    // runtime variables
    private long mDirtyFlags = -1L;

    public ItemAppointmentCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observed fields is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        // 15 is root slot 0 plus the fourteen mapped slots 1 to 14. Raising the highest slot means
        // raising this count too.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // views
        calendarView = (ScrollableCalendarView) bindings[12];
        calendarWeekLl = (LinearLayout) bindings[4];
        friday = (TextView) bindings[10];
        ivForward = (ImageView) bindings[2];
        ivNext = (ImageView) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root, so clearing its tag makes a second bind on the same view fail the
        // tag check.
        mboundView0.setTag(null);
        monday = (TextView) bindings[6];
        rlIndicator = (RelativeLayout) bindings[13];
        saturday = (TextView) bindings[11];
        sunday = (TextView) bindings[5];
        tbIndicator = (ToggleButton) bindings[14];
        thursday = (TextView) bindings[9];
        tuesday = (TextView) bindings[7];
        tvDate = (TextView) bindings[1];
        wednesday = (TextView) bindings[8];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Queues the first pass; until this call mDirtyFlags still holds -1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set here, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1L, before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held: any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under one lock, so a flag raised during the pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The resource comes from the com.cyrovo.vip R class; the tag check in bind expects
        // item_appointment_calendar as well.
        return (ItemAppointmentCalendarBinding)DataBindingUtil.<ItemAppointmentCalendarBinding>inflate(inflater, R.layout.item_appointment_calendar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the view through bind so the tag
        // check applies.
        return bind(inflater.inflate(R.layout.item_appointment_calendar, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAppointmentCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentCalendarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
       // Only a root tagged layout/item_appointment_calendar_0 is accepted. Any other view throws,
       // with its tag in the message.
       if (!"layout/item_appointment_calendar_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new ItemAppointmentCalendarBinding(bindingComponent, view);
    }
    
}
