/*
 * Gives the family doctor main page typed references to its map, background layout, back and
 * my-doctor images and the hospital intro pager. The static table assigns each view id a slot, and
 * the constructor casts those slots into fields. Both inflate() and bind() reach the constructor
 * only after the root tag matches this layout. There is no included layout and no variable, so
 * rebinding does nothing beyond clearing the dirty flag.
 */
package com.cyrovo.familydr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.cyrovo.familydr.R;

public class ActivityFamilyDoctorMainPageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no includes, slot 0 is the root and slots 1 to 5 come from these ids, giving the six
     * slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final ViewPager hospitalIntro;
    /**
     * Starts all-ones; the constructor's invalidateAll sets it to 1 and executeBindings clears it
     * to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final MapView map;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView myDoctor;

    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.bg_layout, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.myDoctor, 4);
        sViewsWithIds.put(R.id.hospital_intro, 5);
    }

    public ActivityFamilyDoctorMainPageBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Fills a six-element array in one walk of the tree, and each cast below reads the slot
        // its id was given.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.back = (ImageView) mapBindings[3];
        this.bgLayout = (RelativeLayout) mapBindings[2];
        this.hospitalIntro = (ViewPager) mapBindings[5];
        this.map = (MapView) mapBindings[1];
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        // Drops the layout tag bind() matched, so a second bind() on this root throws.
        this.mboundView0.setTag((Object) null);
        this.myDoctor = (ImageView) mapBindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // No child binding exists here, so only this flag is raised before requestRebind
            // schedules a pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work depends solely on this binding's own flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports success without keeping the value; there is no variable to
        // set.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only the reset has effect; nothing in this pass configures the MapView, the pager or
            // any other view.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityFamilyDoctorMainPageBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_family_doctor_main_page, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates detached with no parent and then checks the tag through bind().
        return bind(layoutInflater.inflate(R.layout.activity_family_doctor_main_page, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorMainPageBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A null or foreign tag falls through to the RuntimeException, whose message includes the
        // tag found.
        if ("layout/activity_family_doctor_main_page_0".equals(view.getTag())) {
            return new ActivityFamilyDoctorMainPageBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
