/*
 * Wraps an inflated item_home_my_family_doctor view tree and exposes each view that has an id as a
 * public final field, so callers reach those views without looking them up. The static inflate and
 * bind methods create or check the tree and pass it to the constructor. The constructor has
 * mapBindings walk the tree once, filling a slot array from the sViewsWithIds table, and then
 * casts each slot into its field. The layout declares no variables or expressions, so the
 * invalidateAll, hasPendingBindings and executeBindings cycle only sets and clears a flag and
 * never writes to a view.
 */
package com.cyrovo.healthbase.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ItemHomeMyFamilyDoctorBinding extends android.databinding.ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and maps only this tree's own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the 20 ids fill slots 1 to 20, and the constructor passes an array size of 21. Each
     * number here must match the index the constructor reads, or a field gets the wrong view or
     * the cast throws ClassCastException.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_doctor, 1);
        sViewsWithIds.put(R.id.ll_my_doctor, 2);
        // This id and tv_wait come from the com.cyrovo.vip R class but share one slot numbering
        // with the local ids.
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_doctor_name, 3);
        sViewsWithIds.put(R.id.tv_valid_date, 4);
        sViewsWithIds.put(R.id.v_center, 5);
        sViewsWithIds.put(R.id.cl_lightning_call, 6);
        sViewsWithIds.put(R.id.iv_icon_phone, 7);
        sViewsWithIds.put(R.id.tv_lightning_call, 8);
        sViewsWithIds.put(R.id.tv_valid_times, 9);
        sViewsWithIds.put(R.id.cl_advisory, 10);
        sViewsWithIds.put(R.id.fl_consult, 11);
        sViewsWithIds.put(R.id.iv_icon_consult, 12);
        sViewsWithIds.put(R.id.iv_unRead, 13);
        sViewsWithIds.put(R.id.tv_online_request, 14);
        sViewsWithIds.put(R.id.tv_service_time, 15);
        sViewsWithIds.put(R.id.cl_coming_soon, 16);
        sViewsWithIds.put(R.id.iv_icon_wait, 17);
        sViewsWithIds.put(R.id.iv_appointment_unRead, 18);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_wait, 19);
        sViewsWithIds.put(R.id.tv_wait_hint, 20);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clAdvisory;
    @NonNull
    public final android.support.constraint.ConstraintLayout clComingSoon;
    @NonNull
    public final android.support.constraint.ConstraintLayout clLightningCall;
    @NonNull
    public final android.widget.FrameLayout flConsult;
    @NonNull
    public final android.widget.ImageView ivAppointmentUnRead;
    @NonNull
    public final android.widget.ImageView ivIconConsult;
    @NonNull
    public final android.widget.ImageView ivIconPhone;
    @NonNull
    public final android.widget.ImageView ivIconWait;
    @NonNull
    public final android.widget.ImageView ivUnRead;
    @NonNull
    public final android.widget.LinearLayout llMyDoctor;
    /**
     * The declared type is FrameLayout, despite the ll prefix, matching the cast from slot 1.
     */
    @NonNull
    public final android.widget.FrameLayout llNoDoctor;
    /**
     * The layout root, which takes slot 0; callers reach it through getRoot() rather than through
     * this field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDoctorName;
    @NonNull
    public final android.widget.TextView tvLightningCall;
    @NonNull
    public final android.widget.TextView tvOnlineRequest;
    @NonNull
    public final android.widget.TextView tvServiceTime;
    @NonNull
    public final com.cyrovo.healthbase.widget.THSpandTextView tvValidDate;
    @NonNull
    public final com.cyrovo.healthbase.widget.THSpandTextView tvValidTimes;
    @NonNull
    public final android.widget.TextView tvWait;
    @NonNull
    public final com.cyrovo.healthbase.widget.THSpandTextView tvWaitHint;
    @NonNull
    public final android.view.View vCenter;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemHomeMyFamilyDoctorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.clAdvisory = (android.support.constraint.ConstraintLayout) bindings[10];
        this.clComingSoon = (android.support.constraint.ConstraintLayout) bindings[16];
        this.clLightningCall = (android.support.constraint.ConstraintLayout) bindings[6];
        this.flConsult = (android.widget.FrameLayout) bindings[11];
        this.ivAppointmentUnRead = (android.widget.ImageView) bindings[18];
        this.ivIconConsult = (android.widget.ImageView) bindings[12];
        this.ivIconPhone = (android.widget.ImageView) bindings[7];
        this.ivIconWait = (android.widget.ImageView) bindings[17];
        this.ivUnRead = (android.widget.ImageView) bindings[13];
        this.llMyDoctor = (android.widget.LinearLayout) bindings[2];
        this.llNoDoctor = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind call on this same view fails
        // the tag test instead of building a second binding.
        this.mboundView0.setTag(null);
        this.tvDoctorName = (android.widget.TextView) bindings[3];
        this.tvLightningCall = (android.widget.TextView) bindings[8];
        this.tvOnlineRequest = (android.widget.TextView) bindings[14];
        this.tvServiceTime = (android.widget.TextView) bindings[15];
        this.tvValidDate = (com.cyrovo.healthbase.widget.THSpandTextView) bindings[4];
        this.tvValidTimes = (com.cyrovo.healthbase.widget.THSpandTextView) bindings[9];
        this.tvWait = (android.widget.TextView) bindings[19];
        this.tvWaitHint = (com.cyrovo.healthbase.widget.THSpandTextView) bindings[20];
        this.vCenter = (android.view.View) bindings[5];
        // Records this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Under the lock, this sets the flags to the single bit 0x1, which is flag 0 in the mapping
     * note at the end of the class. requestRebind then schedules executeBindings. Holding the lock
     * keeps this write from interleaving with the read-and-clear in executeBindings.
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
        // Any nonzero value counts as pending, for example 0x1 after invalidateAll or the starting
        // -1L; once executeBindings has zeroed the flags, this returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so the id and value are ignored and nothing is stored; every call
     * returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, so a rebind request that arrives
        // meanwhile is not lost. With no expressions to evaluate, the copied flags go unused and
        // no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Delegates to the four-argument form, using the default DataBindingComponent.
     */
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates the layout under root, attaching it only if attachToRoot is
     * true, then binds the layout root and returns it as this type.
     */
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemHomeMyFamilyDoctorBinding)android.databinding.DataBindingUtil.<ItemHomeMyFamilyDoctorBinding>inflate(inflater, com.cyrovo.healthbase.R.layout.item_home_my_family_doctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the XML layout params on the root are not
     * resolved against a parent. The view still goes through the tag check in bind.
     */
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.healthbase.R.layout.item_home_my_family_doctor, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only the root of this layout, whose tag ends in "_0". A view from another layout
     * fails, and so does one already bound here, because the constructor set its tag to null; that
     * case throws with the message "view tag isn't correct on view:null".
     */
    @NonNull
    public static ItemHomeMyFamilyDoctorBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_my_family_doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeMyFamilyDoctorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
