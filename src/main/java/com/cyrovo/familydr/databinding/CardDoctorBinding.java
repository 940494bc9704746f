/*
 * Holds typed references to the thirteen views of the card_doctor layout: a RelativeLayout root,
 * five ImageViews, a RatingBar and six TextViews, all exposed as public final fields. The layout
 * has no includes, variables or observed fields, so the binding cycle tracks a single dirty bit.
 * invalidateAll sets that bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view. The static inflate and bind methods create
 * or check the view tree before the constructor fills the fields.
 */
package com.cyrovo.familydr.databinding;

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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;

public class CardDoctorBinding extends ViewDataBinding {

    /**
     * No include table: mapBindings gets null and treats every slot as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve ids fill slots 1 to 12; slot 0 is the root, giving 13 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_hospital_bg, 1);
        sViewsWithIds.put(R.id.iv_community_bg, 2);
        sViewsWithIds.put(R.id.iv_hospital, 3);
        sViewsWithIds.put(R.id.iv_community, 4);
        sViewsWithIds.put(R.id.tv_organization_name, 5);
        sViewsWithIds.put(R.id.iv_head_icon, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_department, 9);
        sViewsWithIds.put(com.cyrovo.mine.R.id.rb_p_star, 10);
        sViewsWithIds.put(R.id.tv_rate, 11);
        sViewsWithIds.put(R.id.tv_no_evaluation, 12);
    }

    // views
    @NonNull
    public final RelativeLayout flRoot;
    @NonNull
    public final ImageView ivCommunity;
    @NonNull
    public final ImageView ivCommunityBg;
    @NonNull
    public final ImageView ivHeadIcon;
    @NonNull
    public final ImageView ivHospital;
    @NonNull
    public final ImageView ivHospitalBg;
    @NonNull
    public final RatingBar rbPStar;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNoEvaluation;
    @NonNull
    public final TextView tvOrganizationName;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardDoctorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has an id to handle.
        super(bindingComponent, root, 0);
        // Slot numbers must match the casts below; a shifted slot makes a cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.flRoot = (RelativeLayout) bindings[0];
        // Here the root is exposed publicly as flRoot; its tag, read by mapBindings, is cleared
        // once mapped.
        this.flRoot.setTag(null);
        this.ivCommunity = (ImageView) bindings[4];
        this.ivCommunityBg = (ImageView) bindings[2];
        this.ivHeadIcon = (ImageView) bindings[6];
        this.ivHospital = (ImageView) bindings[3];
        this.ivHospitalBg = (ImageView) bindings[1];
        this.rbPStar = (RatingBar) bindings[10];
        this.tvDepartment = (TextView) bindings[9];
        this.tvName = (TextView) bindings[7];
        this.tvNoEvaluation = (TextView) bindings[12];
        this.tvOrganizationName = (TextView) bindings[5];
        this.tvRate = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[8];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and there is no child binding to invalidate alongside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included binding, this flag alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist: any id is accepted and true is returned without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock is the whole pass: no view changes, and hasPendingBindings
            // returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CardDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the other bindings here, the layout resource comes from this module's own R
        // class.
        return (CardDoctorBinding)DataBindingUtil.<CardDoctorBinding>inflate(inflater, R.layout.card_doctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.card_doctor, null, false), bindingComponent);
    }
    @NonNull
    public static CardDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardDoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/card_doctor_0 passes; any other tag throws, with that tag
        // in the message.
        if (!"layout/card_doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardDoctorBinding(bindingComponent, view);
    }
}
