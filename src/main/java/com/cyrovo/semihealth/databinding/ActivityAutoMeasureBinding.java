/*
 * Binds the views of activity_auto_measure to fields. The constructor has mapBindings fill a
 * seven-slot array with the root, the included action bar's binding and the device name,
 * connection, battery, value and start button views. It stores each in a field and marks the
 * binding dirty. The static inflate overloads end either in DataBindingUtil or in bind, which only
 * accepts a view tagged as this layout. With no variables declared, executeBindings only passes on
 * to the action bar's binding. hasPendingBindings reports work if either this binding or that one
 * is dirty.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;

/**
 * Binding for measuring the blood pressure with the BP3L monitor: device name, connection state,
 * battery level and the start button.
 */
public class ActivityAutoMeasureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, action bar 1, number 2, connected 3, battery 4, value 5,
        // start_measuring 6. The constructor's casts depend on this numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The action bar layout is included under the root (slot 0) and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.connected, 3);
        sViewsWithIds.put(R.id.battery, 4);
        sViewsWithIds.put(R.id.value, 5);
        sViewsWithIds.put(R.id.start_measuring, 6);
    }

    @NonNull
    public final ImageView battery;
    @NonNull
    public final TextView connected;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final TextView number;
    @NonNull
    public final Button startMeasuring;
    @NonNull
    public final TextView value;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityAutoMeasureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the slots by walking the views under root with the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.battery = (ImageView) bindings[4];
        this.connected = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag below then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registers the action bar binding as a child, so it is driven through this binding.
        setContainedBinding(this.mboundView1);
        this.number = (TextView) bindings[2];
        this.startMeasuring = (Button) bindings[6];
        this.value = (TextView) bindings[5];
        setRootTag(root);
        // Sets the one dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, or its views would keep their old state.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty action bar also counts as pending work for this binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock invalidateAll also takes, so a call made
        // between the two steps is not dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the action bar has bindings of its own to run.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityAutoMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the layout take that parent's layout params; attachToRoot decides
        // whether it is also added to the parent.
        return DataBindingUtil.<ActivityAutoMeasureBinding>inflate(inflater, R.layout.activity_auto_measure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAutoMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_auto_measure, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAutoMeasureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoMeasureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag names the layout it came from; a view of another layout fails here, with
        // its tag in the message, instead of at a cast.
        if (!"layout/activity_auto_measure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAutoMeasureBinding(bindingComponent, view);
    }
}
