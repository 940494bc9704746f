/*
 * Binds the item_home_target layout, turning its 23 views that have ids, plus the root, into typed
 * fields. A view arrives either by inflating the layout through a static inflate method or by
 * passing an existing root to bind, which checks the root's layout tag. The constructor fills
 * every field from a single mapBindings pass, driven by the sViewsWithIds slot table. With no
 * variables or expressions in the layout, the dirty flag is set by invalidateAll and cleared by
 * executeBindings, and nothing is ever written to the views.
 */
package com.cyrovo.healthbase.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ItemHomeTargetBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts, so every view is mapped from this one
     * tree.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view id is the key and the slot index is the value; for example, R.id.kg goes to slot
     * 22, and the constructor casts bindings[22] into kg. Slot 0 is the root, so 23 ids need an
     * array of 24. Changing a number here without changing the matching constructor index assigns
     * the wrong view or makes the cast throw.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bodytype, 1);
        sViewsWithIds.put(R.id.tv_bmi, 2);
        sViewsWithIds.put(R.id.tv_body_slogan, 3);
        sViewsWithIds.put(R.id.iv_body_type, 4);
        sViewsWithIds.put(R.id.rlv_input_start, 5);
        sViewsWithIds.put(R.id.rlv_start_body, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
        sViewsWithIds.put(R.id.ll_body_target, 8);
        sViewsWithIds.put(R.id.iv_tar_bg0, 9);
        sViewsWithIds.put(R.id.tv_tar_complete_step, 10);
        sViewsWithIds.put(R.id.iv_tar_complete_step, 11);
        sViewsWithIds.put(R.id.ll_step_cur, 12);
        sViewsWithIds.put(R.id.tv_step_cur, 13);
        sViewsWithIds.put(R.id.step, 14);
        sViewsWithIds.put(R.id.tv_tar_step, 15);
        sViewsWithIds.put(R.id.rlv_weight, 16);
        sViewsWithIds.put(R.id.iv_tar_bg1, 17);
        sViewsWithIds.put(R.id.tv_tar_complete_weight, 18);
        sViewsWithIds.put(R.id.iv_tar_complete_weight, 19);
        sViewsWithIds.put(R.id.ll_weight_cur, 20);
        sViewsWithIds.put(R.id.tv_weight_cur, 21);
        sViewsWithIds.put(R.id.kg, 22);
        sViewsWithIds.put(R.id.tv_tar_weight, 23);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBodyType;
    @NonNull
    public final android.widget.ImageView ivTarBg0;
    @NonNull
    public final android.widget.ImageView ivTarBg1;
    @NonNull
    public final android.widget.ImageView ivTarCompleteStep;
    @NonNull
    public final android.widget.ImageView ivTarCompleteWeight;
    @NonNull
    public final android.widget.TextView kg;
    @NonNull
    public final android.widget.LinearLayout llBodyTarget;
    @NonNull
    public final android.widget.LinearLayout llBodytype;
    @NonNull
    public final android.widget.LinearLayout llStepCur;
    @NonNull
    public final android.widget.LinearLayout llWeightCur;
    /**
     * The root LinearLayout at slot 0; it stays private, and getRoot() returns the same view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlvInputStart;
    @NonNull
    public final android.widget.RelativeLayout rlvStartBody;
    @NonNull
    public final android.widget.RelativeLayout rlvWeight;
    @NonNull
    public final android.widget.TextView step;
    @NonNull
    public final android.widget.TextView tvBmi;
    @NonNull
    public final android.widget.TextView tvBodySlogan;
    @NonNull
    public final android.widget.TextView tvNoData;
    @NonNull
    public final android.widget.TextView tvStepCur;
    @NonNull
    public final android.widget.TextView tvTarCompleteStep;
    @NonNull
    public final android.widget.TextView tvTarCompleteWeight;
    @NonNull
    public final android.widget.TextView tvTarStep;
    @NonNull
    public final android.widget.TextView tvTarWeight;
    @NonNull
    public final android.widget.TextView tvWeightCur;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemHomeTargetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.ivBodyType = (android.widget.ImageView) bindings[4];
        this.ivTarBg0 = (android.widget.ImageView) bindings[9];
        this.ivTarBg1 = (android.widget.ImageView) bindings[17];
        this.ivTarCompleteStep = (android.widget.ImageView) bindings[11];
        this.ivTarCompleteWeight = (android.widget.ImageView) bindings[19];
        this.kg = (android.widget.TextView) bindings[22];
        this.llBodyTarget = (android.widget.LinearLayout) bindings[8];
        this.llBodytype = (android.widget.LinearLayout) bindings[1];
        this.llStepCur = (android.widget.LinearLayout) bindings[12];
        this.llWeightCur = (android.widget.LinearLayout) bindings[20];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the "layout/item_home_target_0" tag after mapping, so calling bind again on this
        // root fails the tag check instead of creating a duplicate binding.
        this.mboundView0.setTag(null);
        this.rlvInputStart = (android.widget.RelativeLayout) bindings[5];
        this.rlvStartBody = (android.widget.RelativeLayout) bindings[6];
        this.rlvWeight = (android.widget.RelativeLayout) bindings[16];
        this.step = (android.widget.TextView) bindings[14];
        this.tvBmi = (android.widget.TextView) bindings[2];
        this.tvBodySlogan = (android.widget.TextView) bindings[3];
        this.tvNoData = (android.widget.TextView) bindings[7];
        this.tvStepCur = (android.widget.TextView) bindings[13];
        this.tvTarCompleteStep = (android.widget.TextView) bindings[10];
        this.tvTarCompleteWeight = (android.widget.TextView) bindings[18];
        this.tvTarStep = (android.widget.TextView) bindings[15];
        this.tvTarWeight = (android.widget.TextView) bindings[23];
        this.tvWeightCur = (android.widget.TextView) bindings[21];
        // Attaches this binding to the root so that DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Leaves the new binding with a pending rebind; invalidateAll sets the flag and requests
        // executeBindings.
        invalidateAll();
    }

    /**
     * Narrows the starting -1L, or any leftover value, to the single bit 0x1 while holding the
     * lock, then calls requestRebind; the same lock guards the read-and-clear in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any nonzero flag value and false only after executeBindings has reset
        // the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so any id and value are accepted and dropped; the result is
     * always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in a single locked step. The copy is not used, because there
        // are no expressions to evaluate or views to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Uses the default DataBindingComponent and forwards to the four-argument overload.
     */
    @NonNull
    public static ItemHomeTargetBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates item_home_target into root, attaching only if attachToRoot
     * is true, then binds the layout root as an ItemHomeTargetBinding.
     */
    @NonNull
    public static ItemHomeTargetBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemHomeTargetBinding)android.databinding.DataBindingUtil.<ItemHomeTargetBinding>inflate(inflater, com.cyrovo.healthbase.R.layout.item_home_target, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeTargetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the root's XML layout params are not
     * resolved against a parent, then passes the view to bind.
     */
    @NonNull
    public static ItemHomeTargetBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.healthbase.R.layout.item_home_target, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeTargetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only the root of item_home_target, still carrying its "_0" tag, passes. Any other view
     * throws RuntimeException, and so does a root already bound here, whose tag is now null; that
     * gives the message "view tag isn't correct on view:null".
     */
    @NonNull
    public static ItemHomeTargetBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_target_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeTargetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
