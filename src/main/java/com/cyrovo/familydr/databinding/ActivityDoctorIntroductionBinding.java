/*
 * Binds the activity_doctor_introduction layout, which nests two included bindings: a
 * view_actionbar held in mboundView0 and a card_doctor held in layoutCardDoctor. The constructor
 * maps seven slots, marks both includes as contained and calls invalidateAll, which invalidates
 * both. Only layoutCardDoctor is observed for changes, yet hasPendingBindings and executeBindings
 * cover both includes, in the order action bar then card.
 */
package com.cyrovo.familydr.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;

public class ActivityDoctorIntroductionBinding extends ViewDataBinding {
    /**
     * Seven slots, 0 to 6: the root, an inner LinearLayout, the two includes and the three
     * id-mapped views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);


    static {
        // The action bar at slot 2 sits under the root, slot 0, while the card at slot 3 sits
        // under slot 1, the inner LinearLayout.
        sIncludes.setIncludes(0, new String[] {"view_actionbar"}, new int[] {2}, new int[] {R.layout.view_actionbar});
        sIncludes.setIncludes(1, new String[] {"card_doctor"}, new int[] {3}, new int[] {R.layout.card_doctor});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor reads slots 4 to 6 back with casts to TextView, LinearLayout and
        // TextView.
        sViewsWithIds.put(R.id.tv_introduction, 4);
        sViewsWithIds.put(R.id.ll_inquire, 5);
        sViewsWithIds.put(R.id.tv_inquire, 6);
    }
    // views
    @Nullable
    public final CardDoctorBinding layoutCardDoctor;
    @NonNull
    public final LinearLayout llInquire;
    @Nullable
    private final com.cyrovo.health.databinding.ViewActionbarBinding mboundView0;

    public ActivityDoctorIntroductionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which onFieldChange maps to layoutCardDoctor.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutCardDoctor = (CardDoctorBinding) bindings[3];
        setContainedBinding(this.layoutCardDoctor);
        this.llInquire = (LinearLayout) bindings[5];
        this.mboundView0 = (com.cyrovo.health.databinding.ViewActionbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        // The root is held as mboundView01, since mboundView0 here holds the action bar binding.
        // Slots 0 and 1 both have their tags cleared.
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvInquire = (TextView) bindings[6];
        this.tvIntroduction = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Flags become 0x2 and both includes are invalidated before a single rebind request.
        mboundView0.invalidateAll();
        layoutCardDoctor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order: own flags, then the action bar, then the card. The first one pending
        // returns true.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutCardDoctor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is layoutCardDoctor. The action bar include has no id here, so its
                // field changes never reach this method.
                return onChangeLayoutCardDoctor((CardDoctorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCardDoctor(CardDoctorBinding LayoutCardDoctor, int fieldId) {
        switch (fieldId) {
            case 0:
                // Field id 0 sets bit 0x1. Flags at 0 become 0x1, and the next executeBindings
                // resets them to 0.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock, then runs the action bar's bindings before the card's.
        // The flags start with all 64 bits set until invalidateAll writes 0x2.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutCardDoctor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: layoutCardDoctor
    flag mapping end*/
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView tvInquire;
    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public static ActivityDoctorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDoctorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDoctorIntroductionBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_doctor_introduction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDoctorIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDoctorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_doctor_introduction, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDoctorIntroductionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDoctorIntroductionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's name, or that has no tag, causes a
        // RuntimeException naming the tag found.
        if (!"layout/activity_doctor_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDoctorIntroductionBinding(bindingComponent, view);
    }
}
