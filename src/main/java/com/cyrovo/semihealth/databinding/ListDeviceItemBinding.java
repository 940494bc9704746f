/*
 * Gives a device list row direct fields for its name text and its check image, filled once from
 * the inflated view tree. The static inflate and bind methods create it. The constructor maps the
 * root to slot 0 and the two views with ids to slots 1 and 2, then clears the root tag and queues
 * a rebind. Nothing is bound from data, so callers set the name and the check image through the
 * fields themselves.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.semihealth.R;

/**
 * Binding for one found device in the device picker: its name and the mark of the chosen one.
 */
public class ListDeviceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        // The constructor indexes by these slot numbers, name at 1 and check at 2, and the
        // mapBindings count of 3 covers slots 0 to 2.
        sViewsWithIds.put(R.id.check, 2);
    }

    @NonNull
    public final ImageView check;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ListDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Fields are filled in name order, not slot order, so check reads slot 2 before name reads
        // slot 1.
        this.check = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the root tag gone, a second bind on this row view fails the check in bind.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty flag, and hasPendingBindings stays true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked swap stops invalidateAll and this pass from overwriting each other's change
        // to the flag.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given parent for layout params, and when attachToRoot is true the row is also
        // added to it.
        return DataBindingUtil.<ListDeviceItemBinding>inflate(inflater, R.layout.list_device_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_device_item, null, false), bindingComponent);
    }

    @NonNull
    public static ListDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListDeviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A row inflated from another layout fails here, and the exception shows its tag.
        if (!"layout/list_device_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListDeviceItemBinding(bindingComponent, view);
    }
}
