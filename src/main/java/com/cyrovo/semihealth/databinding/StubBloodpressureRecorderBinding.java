/*
 * Exposes the blood pressure recorder's two number pickers, two value labels and unit label as
 * fields, filled once from the inflated tree. Callers inflate or bind it through the static
 * methods. The constructor maps six slots, clears the root's layout tag, attaches itself to the
 * root and queues a rebind. No data is bound, so whoever holds the binding drives the pickers and
 * labels, and the rebind only clears the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.cyrovo.semihealth.R;

/**
 * Binding for the blood pressure recorder put in the record screen's stub: the systolic and
 * diastolic values with their pickers and the unit.
 */
public class StubBloodpressureRecorderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table: systolic value 1, unit 2, diastolic value 3, systolic picker 4,
        // diastolic picker 5, with the root in slot 0. The count of 6 passed to mapBindings must
        // stay one above the highest slot.
        sViewsWithIds.put(R.id.sbpValueTextView, 1);
        sViewsWithIds.put(R.id.sbpUnit, 2);
        sViewsWithIds.put(R.id.dbpValueTextView, 3);
        sViewsWithIds.put(R.id.sbpPicker, 4);
        sViewsWithIds.put(R.id.dbpPicker, 5);
    }

    @NonNull
    public final NumberPickerView dbpPicker;
    @NonNull
    public final TextView dbpValueTextView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NumberPickerView sbpPicker;
    @NonNull
    public final TextView sbpUnit;
    @NonNull
    public final TextView sbpValueTextView;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public StubBloodpressureRecorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Assignment runs in field-name order, so each cast must match its slot from the table,
        // for example dbpPicker from slot 5 and sbpValueTextView from slot 1.
        this.dbpPicker = (NumberPickerView) bindings[5];
        this.dbpValueTextView = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag makes a repeated bind on this view fail the tag check.
        this.mboundView0.setTag(null);
        this.sbpPicker = (NumberPickerView) bindings[4];
        this.sbpUnit = (TextView) bindings[2];
        this.sbpValueTextView = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock that executeBindings also takes, so its read and
            // reset of the flag never interleave with this write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the base class, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static StubBloodpressureRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StubBloodpressureRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the recorder layout and returns its binding, adding it to root
        // only when attachToRoot is true.
        return DataBindingUtil.<StubBloodpressureRecorderBinding>inflate(inflater, R.layout.stub_bloodpressure_recorder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StubBloodpressureRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StubBloodpressureRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless path inflates first and then relies on bind to confirm the layout tag.
        return bind(inflater.inflate(R.layout.stub_bloodpressure_recorder, null, false), bindingComponent);
    }

    @NonNull
    public static StubBloodpressureRecorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StubBloodpressureRecorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view with any other tag, for example one already bound, and puts the tag it
        // found in the message.
        if (!"layout/stub_bloodpressure_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubBloodpressureRecorderBinding(bindingComponent, view);
    }
}
