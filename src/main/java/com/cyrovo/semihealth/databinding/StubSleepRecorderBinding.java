/*
 * Binds the views of the stub_sleep_recorder layout to typed fields, so callers can reach the
 * sleep-duration readout, the unit label, the four hour and minute pickers, the picker row and the
 * list directly. The static factories either inflate the layout through DataBindingUtil or wrap an
 * existing view after checking its tag. The constructor then maps the view tree once into an index
 * array and copies each slot into its field. The layout declares no variables or observables, so
 * the dirty-flag cycle updates nothing on screen: invalidateAll sets a flag and executeBindings
 * clears it, which only keeps hasPendingBindings accurate.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.semihealth.R;

public class StubSleepRecorderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view, so these indexes start at 1; 8 id views plus the root give the
        // 9 slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.valueSleepDuration, 1);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.unit, 2);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.timePicker, 3);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.beginSleepHourPicker, 4);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.beginSleepMinutePicker, 5);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.endSleepHourPicker, 6);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.endSleepMinutePicker, 7);
        sViewsWithIds.put(com.cyrovo.semihealth.R.id.recyclerView, 8);
    }

    /**
     * Bitmask of pending work, read and written only under synchronized(this); -1 marks everything
     * dirty until the constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final cn.carbswang.android.numberpickerview.library.NumberPickerView beginSleepHourPicker;
    @NonNull
    public final cn.carbswang.android.numberpickerview.library.NumberPickerView beginSleepMinutePicker;
    @NonNull
    public final cn.carbswang.android.numberpickerview.library.NumberPickerView endSleepHourPicker;
    @NonNull
    public final cn.carbswang.android.numberpickerview.library.NumberPickerView endSleepMinutePicker;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout timePicker;
    @NonNull
    public final android.widget.TextView unit;
    @NonNull
    public final com.cyrovo.healthbase.view.EngUltLtExTextView valueSleepDuration;

    public StubSleepRecorderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills a 9-element array, placing each view at the
        // index given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast assumes the view at that id has the declared type; a layout change that swaps
        // the widget type throws ClassCastException here.
        this.beginSleepHourPicker = (cn.carbswang.android.numberpickerview.library.NumberPickerView) bindings[4];
        this.beginSleepMinutePicker = (cn.carbswang.android.numberpickerview.library.NumberPickerView) bindings[5];
        this.endSleepHourPicker = (cn.carbswang.android.numberpickerview.library.NumberPickerView) bindings[6];
        this.endSleepMinutePicker = (cn.carbswang.android.numberpickerview.library.NumberPickerView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the "layout/stub_sleep_recorder_0" tag that bind checks, so binding the same view
        // a second time fails that check.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.timePicker = (android.widget.LinearLayout) bindings[3];
        this.unit = (android.widget.TextView) bindings[2];
        this.valueSleepDuration = (com.cyrovo.healthbase.view.EngUltLtExTextView) bindings[1];
        // Attaches this binding to the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, the one flag listed in the mapping at the end of the class.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every variable id is reported as accepted and
        // nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so an invalidateAll arriving after this
        // point sets a fresh flag and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static StubSleepRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StubSleepRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it; with attachToRoot
        // true the new view is also added to root.
        return (StubSleepRecorderBinding)DataBindingUtil.<StubSleepRecorderBinding>inflate(inflater, R.layout.stub_sleep_recorder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StubSleepRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StubSleepRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.stub_sleep_recorder, null, false), bindingComponent);
    }
    @NonNull
    public static StubSleepRecorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StubSleepRecorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a view from another layout, or one
        // already bound, fails here.
        if (!"layout/stub_sleep_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubSleepRecorderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
