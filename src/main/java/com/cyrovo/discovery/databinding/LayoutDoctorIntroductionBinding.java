/*
 * Exposes the doctor introduction layout's views as fields: a fold toggle, a title, the
 * introduction text and an icon view. The layout has no variables or expressions, so the dirty
 * flag only records whether a binding pass is still owed. The constructor maps five slots, clears
 * the root's marker tag, attaches the binding to the root and schedules the first pass. The doctor
 * info header binding holds one of these as an included child and calls invalidateAll and
 * hasPendingBindings on it.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LayoutDoctorIntroductionBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here. Slot 0 is the root ConstraintLayout, and slots 1 to 4 hold the
        // views with ids that the constructor reads back.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyrovo.discovery.R.id.v_icon, 1);
        sViewsWithIds.put(com.cyrovo.discovery.R.id.tv_title_doctor_introduction, 2);
        sViewsWithIds.put(com.cyrovo.discovery.R.id.tv_doctor_introduction, 3);
        sViewsWithIds.put(com.cyrovo.vip.R.id.btn_fold, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ToggleButton btnFold;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDoctorIntroduction;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitleDoctorIntroduction;
    @android.support.annotation.NonNull
    public final android.view.View vIcon;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutDoctorIntroductionBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero local fields are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The 5 slots are the root plus the four views with ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnFold = (android.widget.ToggleButton) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the layout marker tag that bind checked. setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.tvDoctorIntroduction = (android.widget.TextView) bindings[3];
        this.tvTitleDoctorIntroduction = (android.widget.TextView) bindings[2];
        this.vIcon = (android.view.View) bindings[1];
        setRootTag(root);
        // Schedules the first pass once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 is enough because nothing else is tracked. Any nonzero value,
                // including the initial -1, makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Every variable id is accepted and true is returned, since the layout has nothing to
        // store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags is all a pass does, because no view values are bound.
            // Afterwards hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the introduction layout into root through DataBindingUtil, which selects this
        // binding class for that layout.
        return android.databinding.DataBindingUtil.<LayoutDoctorIntroductionBinding>inflate(inflater, com.cyrovo.discovery.R.layout.layout_doctor_introduction, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check runs.
        return bind(inflater.inflate(com.cyrovo.discovery.R.layout.layout_doctor_introduction, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorIntroductionBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's exact marker is accepted. A null or different tag
        // throws a RuntimeException that names the tag found.
        if (!"layout/layout_doctor_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDoctorIntroductionBinding(bindingComponent, view);
    }
}
