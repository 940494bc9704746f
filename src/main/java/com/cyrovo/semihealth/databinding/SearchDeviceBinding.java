/*
 * Exposes the search screen's picture flipper, hint text and search button, and nests the binding
 * of an included action bar so that both refresh together. The constructor maps the tree into five
 * slots, registers the action bar binding as contained, clears the root tag and invalidates both
 * itself and the nested binding. Later calls that invalidate, ask for pending work or run bindings
 * are each passed on to the action bar binding. The outer layout has no values of its own to set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.view.DeviceViewFlipper;

/**
 * Binding for the device search screen: the pictures of the device, the hint shown when none was
 * found and the search button.
 */
public class SearchDeviceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included-layout table is sized to all five slots: view_actionbar is included inside
        // slot 0's view, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 go to the views with ids, since the include already took slot 1.
        sViewsWithIds.put(R.id.viewFlipper, 2);
        sViewsWithIds.put(R.id.tvHint, 3);
        sViewsWithIds.put(R.id.btnSearch, 4);
    }

    @NonNull
    public final Button btnSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final DeviceViewFlipper viewFlipper;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public SearchDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSearch = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registering the nested binding as contained routes any rebind the action bar binding
        // asks for through this binding.
        setContainedBinding(this.mboundView1);
        this.tvHint = (TextView) bindings[3];
        this.viewFlipper = (DeviceViewFlipper) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated before this one requests its rebind, so the coming
        // pass finds it dirty too.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work while the action bar
        // binding has changes not yet bound.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's bindings after clearing this binding's own flags, since the outer
        // layout sets nothing itself.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false still lets LayoutInflater take the root's
        // layout params from that parent.
        return DataBindingUtil.<SearchDeviceBinding>inflate(inflater, R.layout.search_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_device, null, false), bindingComponent);
    }

    @NonNull
    public static SearchDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the search_device root tag, including one this method already
        // bound, is rejected with that tag in the message.
        if (!"layout/search_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchDeviceBinding(bindingComponent, view);
    }
}
