/*
 * Binds the fragment_record layout to the same fields, slots and flag handling as
 * FragmentHomeBinding, with the view_home_message include in slot 1. The constructor fills a
 * 5-slot array, registers the included binding as its container, and calls invalidateAll. Flags
 * work as bit 0x2 for a full invalidation and bit 0x1 for a fieldId 0 change on local field 0, and
 * executeBindings clears both before driving the included binding. For example, invalidateAll
 * gives 2, a matching change gives 3, and a pass gives 0; a change with fieldId 5 returns false
 * and leaves 2 in place.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.semihealth.R;

public class FragmentRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView gradView;
    /**
     * Read from slot 1; invalidateAll, hasPendingBindings and executeBindings all call into it
     * without a null check.
     */
    @Nullable
    public final ViewHomeMessageBinding layoutHome;
    @NonNull
    public final RelativeLayout layoutRecord;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvRecordTend;
    /**
     * Guarded by synchronized(this); starts at -1L before invalidateAll sets it to 2.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The included layout comes from this module's R class, while the outer layout is loaded
        // from the com.cyrovo.health R class.
        sIncludes.setIncludes(0, new String[]{"view_home_message"}, new int[]{1}, new int[]{R.layout.view_home_message});
        // The ids for slots 2 to 4 come from this module's R class and must match the
        // constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_record, 2);
        sViewsWithIds.put(R.id.tv_record_tend, 3);
        sViewsWithIds.put(R.id.gradView, 4);
    }

    public FragmentRecordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 1 tracked field, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The 5 must equal the IncludedLayouts size above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, FragmentRecordBinding.sIncludes, FragmentRecordBinding.sViewsWithIds);
        this.gradView = (RecyclerView) bindings[4];
        this.layoutHome = (ViewHomeMessageBinding) bindings[1];
        this.setContainedBinding(this.layoutHome);
        this.layoutRecord = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag string that bind matched against "layout/fragment_record_0".
        this.mboundView0.setTag(null);
        this.tvRecordTend = (TextView) bindings[3];
        // Stores this binding on the root so it can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 bit with the full-invalidation value 2.
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child first lets the pass queued by requestRebind update it as well.
        this.layoutHome.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either this binding or the included one counts.
        if (this.layoutHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The object is cast without a check, so field 0 must only ever report a
                // ViewHomeMessageBinding.
                return this.onChangeLayoutHome((ViewHomeMessageBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLayoutHome(final ViewHomeMessageBinding LayoutHome, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // ORed so an outstanding full invalidation is kept alongside the change bit.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock keeps a change that lands during the pass for the following
            // pass.
            this.mDirtyFlags = 0L;
        }
        // Updates only the included binding; this layout has no expressions of its own.
        this.executeBindingsOn(this.layoutHome);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The resource id comes from the com.cyrovo.health R class. The root tag of that layout
        // must read "layout/fragment_record_0" for bind to accept it.
        return (FragmentRecordBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.fragment_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind checks the root tag before constructing.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.fragment_record, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRecordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // An exact string match, so a tag from any other layout, or a null tag, leads to the
        // exception below.
        if ("layout/fragment_record_0".equals(view.getTag())) {
            return new FragmentRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
