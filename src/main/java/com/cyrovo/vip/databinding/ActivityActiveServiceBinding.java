/*
 * Inflates or wraps the activation-code layout, exposes its two inputs as fields and holds the
 * nested action-bar binding of the included layout. Construction maps the root, the include and
 * the two inputs into a four-slot array, registers the include as a contained binding and
 * invalidates both. Afterwards, invalidate, pending checks and executeBindings each pass on to the
 * action bar. The layout has no expressions of its own, so this binding only clears its flag.
 */
package com.cyrovo.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.vip.R;

/**
 * Binding for entering an activation code: the action bar and the series number and password
 * inputs.
 */
public class ActivityActiveServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root, the include and the two inputs.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Inside the view at slot 0, the view_actionbar include is bound as its own binding into
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the inputs and match the casts in the constructor.
        sViewsWithIds.put(R.id.et_series_number, 2);
        sViewsWithIds.put(R.id.et_series_password, 3);
    }

    @NonNull
    public final EditText etSeriesNumber;
    @NonNull
    public final EditText etSeriesPassword;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The included action bar's own binding; invalidate, pending checks and execution are
     * forwarded to it.
     */
    @Nullable
    private final ViewActionbarBinding mboundView1;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityActiveServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 must equal the IncludedLayouts size and the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSeriesNumber = (EditText) bindings[2];
        this.etSeriesPassword = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Makes this binding the action bar's container, so a rebind the action bar requests is
        // routed through this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the action bar as well, so a full rebind also redoes the action bar's views.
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
        // Pending work in the action bar counts as pending here, even when this binding's own flag
        // is clear.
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
        // The super call registers 0 observed fields, so no change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flag under the lock; nothing reads it because there are no
            // expressions to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings as part of this one, after this binding's flag is
        // cleared.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityActiveServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_active_service into root when attachToRoot is true,
        // and builds this binding together with its include.
        return DataBindingUtil.<ActivityActiveServiceBinding>inflate(inflater, R.layout.activity_active_service, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActiveServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check below.
        return bind(inflater.inflate(R.layout.activity_active_service, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActiveServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_active_service carries this tag; a null or other tag throws
        // before the constructor casts any slot.
        if (!"layout/activity_active_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActiveServiceBinding(bindingComponent, view);
    }
}
