/*
 * Binds the fragment_advisory layout to typed view fields. The static block maps each view id to a
 * slot in the array that mapBindings fills from the inflated tree, and the constructor casts each
 * slot into a public final field. The included common_title layout fills slot 1 and becomes a
 * nested CommonTitleBinding. That nested binding's pending state is folded into this object's
 * invalidateAll, hasPendingBindings and executeBindings. No variables are bound, so mDirtyFlags
 * only records that a pass over the nested binding is owed. Instances come from the inflate
 * overloads or from bind, which first checks the root's layout tag.
 */
package com.cyrovo.healthbase.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.ObservableScrollView;
import com.cyrovo.healthbase.R;

public class FragmentAdvisoryBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 22 is the slot count: 0 for the root, 1 for the include, and 2 through 21 for the
        // ids below. It has to match the 22 passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Registers the include under slot 0's layout: a common_title tag found there goes to slot
        // 1 and is bound with R.layout.common_title.
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
        // Each value is the array index where the matching view lands. Adding a view means taking
        // the next free slot, 22, and raising both counts to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_advisory, 2);
        sViewsWithIds.put(R.id.adviser_group, 3);
        sViewsWithIds.put(R.id.adviser_layout, 4);
        sViewsWithIds.put(R.id.adviser_head, 5);
        sViewsWithIds.put(R.id.adviser_unread_num, 6);
        sViewsWithIds.put(R.id.adviser_name, 7);
        sViewsWithIds.put(R.id.doctor_layout, 8);
        sViewsWithIds.put(R.id.doctor_head, 9);
        sViewsWithIds.put(R.id.doctor_unread_num, 10);
        // This id and want_advisory come from the com.cyrovo.vip R class, the others from this
        // module's R.
        sViewsWithIds.put(com.cyrovo.vip.R.id.doctor_name, 11);
        sViewsWithIds.put(R.id.doctor_tips, 12);
        sViewsWithIds.put(R.id.doctor_sign_tips, 13);
        sViewsWithIds.put(R.id.ll_doctor_advisory, 14);
        sViewsWithIds.put(R.id.doctor_advisory, 15);
        sViewsWithIds.put(R.id.doctor_advisory_tips, 16);
        sViewsWithIds.put(com.cyrovo.vip.R.id.want_advisory, 17);
        sViewsWithIds.put(R.id.doctor_advisory_times, 18);
        sViewsWithIds.put(R.id.advise_list, 19);
        sViewsWithIds.put(R.id.iv_advisory_place_holder1, 20);
        sViewsWithIds.put(R.id.iv_advisory_place_holder2, 21);
    }
    // views
    @NonNull
    public final RecyclerView adviseList;
    @NonNull
    public final LinearLayout adviserGroup;
    @NonNull
    public final View adviserHead;
    @NonNull
    public final RelativeLayout adviserLayout;
    @NonNull
    public final TextView adviserName;
    @NonNull
    public final TextView adviserUnreadNum;
    @Nullable
    public final CommonTitleBinding advioryTitle;
    @NonNull
    public final TextView doctorAdvisory;
    @NonNull
    public final TextView doctorAdvisoryTimes;
    @NonNull
    public final LinearLayout doctorAdvisoryTips;
    @NonNull
    public final ImageView doctorHead;
    @NonNull
    public final RelativeLayout doctorLayout;
    @NonNull
    public final TextView doctorName;
    @NonNull
    public final TextView doctorSignTips;
    @NonNull
    public final TextView doctorTips;
    @NonNull
    public final TextView doctorUnreadNum;
    @NonNull
    public final ImageView ivAdvisoryPlaceHolder1;
    @NonNull
    public final ImageView ivAdvisoryPlaceHolder2;
    @NonNull
    public final LinearLayout llDoctorAdvisory;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ObservableScrollView svAdvisory;
    @NonNull
    public final TextView wantAdvisory;
    // runtime variables
    private long mDirtyFlags = -1L;

    public FragmentAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The 1 reserves one observed slot, local field id 0, and onFieldChange routes that slot
        // to onChangeAdvioryTitle.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // views
        advioryTitle = (com.cyrovo.healthbase.databinding.CommonTitleBinding) bindings[1];
        // Links the included binding to this one, so a rebind it requests is carried out through
        // this binding's pass.
        setContainedBinding(this.advioryTitle);
        adviseList = (RecyclerView) bindings[19];
        adviserGroup = (LinearLayout) bindings[3];
        adviserHead = (View) bindings[5];
        adviserLayout = (RelativeLayout) bindings[4];
        adviserName = (TextView) bindings[7];
        adviserUnreadNum = (TextView) bindings[6];
        doctorAdvisory = (TextView) bindings[15];
        doctorAdvisoryTimes = (TextView) bindings[18];
        doctorAdvisoryTips = (LinearLayout) bindings[16];
        doctorHead = (ImageView) bindings[9];
        doctorLayout = (RelativeLayout) bindings[8];
        doctorName = (TextView) bindings[11];
        doctorSignTips = (TextView) bindings[13];
        doctorTips = (TextView) bindings[12];
        doctorUnreadNum = (TextView) bindings[10];
        ivAdvisoryPlaceHolder1 = (ImageView) bindings[20];
        ivAdvisoryPlaceHolder2 = (ImageView) bindings[21];
        llDoctorAdvisory = (LinearLayout) bindings[14];
        mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root, so this clears the layout tag that bind checked. Calling bind on the
        // same view a second time therefore throws.
        mboundView0.setTag(null);
        svAdvisory = (ObservableScrollView) bindings[2];
        wantAdvisory = (TextView) bindings[17];
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Runs only after every field is assigned, because invalidateAll dereferences
        // advioryTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full pass and bit 0x1 is left for title changes. For example, a
            // title change after this leaves 0x3 until executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        // advioryTitle is used without a null check, so the include must have been found at slot
        // 1. This also resets the title's own flags.
        advioryTitle.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1L, all bits set, so this reports pending even before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include also counts as pending here.
        if (advioryTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held: any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 exists, from the 1 given to super, so every other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdvioryTitle((com.cyrovo.healthbase.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdvioryTitle(com.cyrovo.healthbase.databinding.CommonTitleBinding AdvioryTitle, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x1 under the same lock that executeBindings uses to read and clear.
                    // Returning true tells the library the change matters and a rebind should
                    // follow.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one specific field id of the title is not tracked, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a flag set while the pass runs survives
            // into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the included title's pending bindings as part of this pass.
        executeBindingsOn(advioryTitle);
    }
    @NonNull
    public static FragmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding class from the layout id. The cast relies on
        // fragment_advisory resolving to this class.
        return (FragmentAdvisoryBinding)DataBindingUtil.<FragmentAdvisoryBinding>inflate(inflater, R.layout.fragment_advisory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_advisory, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
       // The root inflated from this layout carries the tag layout/fragment_advisory_0. Any other
       // view, or a root whose tag the constructor already cleared, throws with its tag in the
       // message.
       if (!"layout/fragment_advisory_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new FragmentAdvisoryBinding(bindingComponent, view);
    }
    
}
