/*
 * Exposes the tip-off layout's views as fields under a LinearLayout root: four category text
 * views, a RecyclerView and a cancel text view. There are no variables or observed fields, so a
 * binding pass only clears the dirty flag that marks work as pending. The constructor maps seven
 * slots, clears the root's marker tag, attaches this binding to the root and schedules the first
 * pass. Instances come from inflate or bind, and both paths end in the tag check in bind.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LayoutTipOffBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slot 0 is the root, and slots 1 to 6 hold the views with ids in the
        // order listed, which the constructor casts back by the same indexes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyrovo.health.R.id.tv_tip_off_garbage, 1);
        sViewsWithIds.put(com.cyrovo.health.R.id.tv_tip_off_eroticism, 2);
        sViewsWithIds.put(com.cyrovo.health.R.id.tv_tip_off_violation, 3);
        sViewsWithIds.put(com.cyrovo.health.R.id.tv_tip_off_infringement, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.recycler_view, 5);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_cancel, 6);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCancel;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipOffEroticism;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipOffGarbage;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipOffInfringement;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipOffViolation;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutTipOffBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero local fields are observed, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        // The 7 slots are the root plus the six views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag that bind checked. setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvCancel = (android.widget.TextView) bindings[6];
        this.tvTipOffEroticism = (android.widget.TextView) bindings[2];
        this.tvTipOffGarbage = (android.widget.TextView) bindings[1];
        this.tvTipOffInfringement = (android.widget.TextView) bindings[4];
        this.tvTipOffViolation = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Schedules the first pass only after all views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 marks a pass as owed. The initial -1 also counts, so a new
                // binding reports pending work until its first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use, so the
        // reading is never half-updated.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Every id is accepted and true is returned, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is always returned and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags is the whole pass, because no view values depend on
            // data. Afterwards hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static LayoutTipOffBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutTipOffBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the tip-off layout into root through DataBindingUtil, which picks this binding
        // class for the layout.
        return android.databinding.DataBindingUtil.<LayoutTipOffBinding>inflate(inflater, com.cyrovo.health.R.layout.layout_tip_off, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutTipOffBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutTipOffBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.layout_tip_off, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutTipOffBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutTipOffBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string. Any other value, including null,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/layout_tip_off_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTipOffBinding(bindingComponent, view);
    }
}
