/*
 * Exposes the hospital row's picture, title, distance text and tag list as public fields that the
 * caller fills. With no layout variables, executeBindings sets nothing, and the dirty flag only
 * marks one pending rebind. Instances come from the inflate overloads or from bind, which accepts
 * only a root still carrying this layout's tag.
 */
package com.cyrovo.familydr.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;

/**
 * Binding for one hospital row: picture, name, distance and the horizontal list of its tags.
 */
public class ItemHospitalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 hold the id-bearing views; mapBindings puts the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_hospital, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_distance, 3);
        sViewsWithIds.put(R.id.rv_tag, 4);
    }

    @NonNull
    public final ImageView ivHospital;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvTitle;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ItemHospitalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 slots are the root and four mapped views, matching the casts below; rvTag's
        // adapter and layout manager are left to the caller.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivHospital = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared here; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.rvTag = (RecyclerView) bindings[4];
        this.tvDistance = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets the one dirty bit and asks for a rebind, leaving a binding pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // True from construction or invalidateAll until executeBindings resets the flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No expressions exist, so resetting the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHospitalBinding>inflate(inflater, R.layout.item_hospital, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates through bind.
        return bind(inflater.inflate(R.layout.item_hospital, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHospitalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHospitalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound, lacks this tag and throws.
        if (!"layout/item_hospital_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHospitalBinding(bindingComponent, view);
    }
}
