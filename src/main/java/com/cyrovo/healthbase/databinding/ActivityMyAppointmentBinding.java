/*
 * Binds the views of an appointment screen layout to typed fields, so callers can reach each view
 * without looking it up by id. The layout declares no bound variables, so the only work at run
 * time is keeping the dirty flags. A static inflate or bind factory produces the root view and
 * checks its tag, then passes it to the constructor. The constructor has mapBindings walk the view
 * tree once and store each view that has an id in a fixed slot of a 21-slot array. It casts each
 * slot into its field and ends with invalidateAll, which schedules a first rebind that only clears
 * the flags.
 */
package com.cyrovo.healthbase.databinding;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.vip.R;

public class ActivityMyAppointmentBinding extends ViewDataBinding {
    
    /**
     * The layout has no include tags, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so numbering starts at 1 and runs to 20, which is why 21 is passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids come from two R classes. Each put must match the index cast in the constructor,
        // so a new view needs a put here, a field, a cast with the same number, and a larger slot
        // count.
        sViewsWithIds.put(R.id.rl_common_back, 1);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.iv_common_back, 2);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.iv_common_phone, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_appointmen_main, 5);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.layout_list, 6);
        sViewsWithIds.put(R.id.tv_enter, 7);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_enter_unRead, 8);
        sViewsWithIds.put(R.id.tv_wait, 9);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_wait_unRead, 10);
        sViewsWithIds.put(R.id.tv_comp, 11);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_comp_unRead, 12);
        sViewsWithIds.put(R.id.tv_cancel, 13);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_cancel_unRead, 14);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.img_index, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.layout_empty, 17);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.text_2, 18);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.text_1, 19);
        sViewsWithIds.put(R.id.appointment_button, 20);
    }
    @NonNull
    public final Button appointmentButton;
    @NonNull
    public final ImageView imgIndex;
    @NonNull
    public final ImageView ivCommonBack;
    @NonNull
    public final ImageView ivCommonPhone;
    @NonNull
    public final RelativeLayout layoutEmpty;
    @NonNull
    public final LinearLayout layoutList;
    /**
     * Root view in slot 0. It is private because it is only needed so the constructor can clear
     * its layout tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCommonBack;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView tvAppointmenMain;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCancelUnRead;
    @NonNull
    public final TextView tvComp;
    @NonNull
    public final TextView tvCompUnRead;
    @NonNull
    public final TextView tvEnter;
    @NonNull
    public final TextView tvEnterUnRead;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final TextView tvWaitUnRead;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bit set of pending work. It starts at -1, with every bit set, so a new binding counts as
     * pending. The flag mapping at the end lists only bit 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * Sets 0x1 and asks for executeBindings to be scheduled. The lock pairs with the one in
     * executeBindings, so a flag set here is not lost while that method reads and clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run: the flags go from -1, to 1
     * after invalidateAll, to 0 after the run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id and never stores the value, because this layout has no variables to
     * hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor passes 0 local fields to super, so nothing is observed and no change can set
     * a flag here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock. The copy is never read because there are no
     * expressions to re-evaluate, so the only effect is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Precondition: root must be the inflated activity_my_appointment view. The bind factory
     * checks its tag before calling here.
     */
    public ActivityMyAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout at that slot; a mismatch throws
        // ClassCastException while the binding is being built.
        this.appointmentButton = (Button) bindings[20];
        this.imgIndex = (ImageView) bindings[15];
        this.ivCommonBack = (ImageView) bindings[2];
        this.ivCommonPhone = (ImageView) bindings[3];
        this.layoutEmpty = (RelativeLayout) bindings[17];
        this.layoutList = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, so the plain tag is free once the view has
        // been bound.
        this.mboundView0.setTag(null);
        this.rlCommonBack = (RelativeLayout) bindings[1];
        this.text1 = (TextView) bindings[19];
        this.text2 = (TextView) bindings[18];
        this.tvAppointmenMain = (TextView) bindings[5];
        this.tvCancel = (TextView) bindings[13];
        this.tvCancelUnRead = (TextView) bindings[14];
        this.tvComp = (TextView) bindings[11];
        this.tvCompUnRead = (TextView) bindings[12];
        this.tvEnter = (TextView) bindings[7];
        this.tvEnterUnRead = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[4];
        this.tvWait = (TextView) bindings[9];
        this.tvWaitUnRead = (TextView) bindings[10];
        this.viewPager = (ViewPager) bindings[16];
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the new view is added to root; root may be null.
        return (ActivityMyAppointmentBinding)DataBindingUtil.<ActivityMyAppointmentBinding>inflate(inflater, R.layout.activity_my_appointment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached and no parent layout params are
        // applied. It then goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_my_appointment, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyAppointmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAppointmentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's marker, such as the root of a
        // different layout. The RuntimeException message includes the tag that was found.
        if (!"layout/activity_my_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAppointmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
