/*
 * Exposes typed references to the fourteen views of activity_family_doctor_main, among them an
 * AMap TextureMapView, a ViewPager and a RecyclerView, and binds no variables and observes no
 * fields. The constructor has mapBindings fill a fourteen-slot array, casts each slot into its
 * field, clears the binding tags on the two tag-located views and stores itself on the root. Dirty
 * tracking is a single flag: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it. Callers obtain an instance through inflate or
 * bind, and bind refuses a view lacking the layout's marker tag.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.TextureMapView;
import com.cyrovo.healthbase.R;

public class ActivityFamilyDoctorMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final Button check;
    @NonNull
    public final FrameLayout flHospital;
    @NonNull
    public final ViewPager hospitalIntro;
    @NonNull
    public final RelativeLayout introLayout;
    @Nullable
    public final View layoutHospitalIntro;
    @NonNull
    public final LinearLayout llHospitalList;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final TextureMapView map;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlSeeAll;
    @NonNull
    public final RecyclerView rvHospitalList;
    @NonNull
    public final LinearLayout toolBarImageView;
    private long mDirtyFlags = -1L;

    static {
        // Nothing is included, so mapBindings receives no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 through 13 are found by view id, while slots 0 and 1, the root and introLayout,
        // are found by binding tags; the ids come from both this module's R and com.cyrovo.vip.R.
        sViewsWithIds.put(R.id.layout_hospital_intro, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(com.cyrovo.vip.R.id.ll_search, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.toolBarImageView, 5);
        sViewsWithIds.put(R.id.bg_layout, 6);
        sViewsWithIds.put(com.cyrovo.vip.R.id.back, 7);
        sViewsWithIds.put(R.id.fl_hospital, 8);
        sViewsWithIds.put(R.id.hospital_intro, 9);
        sViewsWithIds.put(com.cyrovo.vip.R.id.check, 10);
        sViewsWithIds.put(R.id.llHospitalList, 11);
        sViewsWithIds.put(R.id.rvHospitalList, 12);
        sViewsWithIds.put(com.cyrovo.vip.R.id.rlSeeAll, 13);
    }

    public ActivityFamilyDoctorMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, so onFieldChange is never handed a field to track.
        super(bindingComponent, root, 0);
        // The count 14 is one past the highest slot index, 13, used by rlSeeAll.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Each cast assumes the view at that slot has this type; a layout change that swaps the
        // widget type makes the cast throw ClassCastException.
        this.back = (ImageView) bindings[7];
        this.bgLayout = (RelativeLayout) bindings[6];
        this.check = (Button) bindings[10];
        this.flHospital = (FrameLayout) bindings[8];
        this.hospitalIntro = (ViewPager) bindings[9];
        this.introLayout = (RelativeLayout) bindings[1];
        // introLayout was located through its binding tag, so that tag is cleared once mapping is
        // done.
        this.introLayout.setTag(null);
        // Kept as a plain View, so callers need their own cast to reach its contents.
        this.layoutHospitalIntro = (View) bindings[2];
        this.llHospitalList = (LinearLayout) bindings[11];
        this.llSearch = (LinearLayout) bindings[4];
        this.map = (TextureMapView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's marker tag was already checked by bind, so clearing it here loses nothing.
        this.rootLayout.setTag(null);
        this.rlSeeAll = (RelativeLayout) bindings[13];
        this.rvHospitalList = (RecyclerView) bindings[12];
        this.toolBarImageView = (LinearLayout) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because only a full invalidation can make this binding dirty.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            // No child bindings exist, so the flag alone decides the answer.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing the flags is the whole pass; there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then bind validates the tag.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_family_doctor_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload hands root and attachToRoot to
        // DataBindingUtil.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFamilyDoctorMainBinding) DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.activity_family_doctor_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; anything else throws with the
        // tag it actually has.
        if (!"layout/activity_family_doctor_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityFamilyDoctorMainBinding(bindingComponent, view);
        }
    }
}
