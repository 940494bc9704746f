/*
 * Builds a binding over the doctor card layout that exposes twenty child views as public final
 * fields for callers to fill and listen on. The static table pairs each child id with an array
 * slot, mapBindings walks the inflated hierarchy and fills those slots, and the constructor casts
 * each slot into its field. Instances come only through the constructor, reached from the inflate
 * overloads and from bind after its marker-tag check. The binding holds no variables, so its dirty
 * flag is set at construction and cleared by executeBindings without touching any view.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.discovery.R;

/**
 * Binding for the doctor card of the doctor home page: avatar, name, title, address, follow box and
 * the text and video consultation entries with their states.
 */
public class LayoutDoctorCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers run 1 to 20 in layout order, with 0 kept for the root. For example,
        // R.id.tv_invite_av pairs with 20, so that view lands in bindings[20] and is cast to
        // TextView for tvInviteAv. A new id needs a free slot here, a larger array size in the
        // constructor and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_department_and_title, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.cb_follow_state, 5);
        sViewsWithIds.put(R.id.tv_follower, 6);
        sViewsWithIds.put(R.id.ll_im_chat, 7);
        sViewsWithIds.put(R.id.img_message, 8);
        sViewsWithIds.put(R.id.point, 9);
        sViewsWithIds.put(R.id.txt_message1, 10);
        sViewsWithIds.put(R.id.iv_im_first_free, 11);
        sViewsWithIds.put(R.id.ll_no_im_chat, 12);
        sViewsWithIds.put(R.id.tv_invite_im, 13);
        sViewsWithIds.put(R.id.ll_av_chat, 14);
        sViewsWithIds.put(R.id.img_message2, 15);
        sViewsWithIds.put(R.id.point_av, 16);
        sViewsWithIds.put(R.id.txt_message2, 17);
        sViewsWithIds.put(R.id.iv_av_first_free, 18);
        sViewsWithIds.put(R.id.ll_no_av_chat, 19);
        sViewsWithIds.put(R.id.tv_invite_av, 20);
    }

    @NonNull
    public final CheckBox cbFollowState;
    @NonNull
    public final ImageView imgMessage;
    @NonNull
    public final ImageView imgMessage2;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvFirstFree;
    @NonNull
    public final ImageView ivImFirstFree;
    @NonNull
    public final LinearLayout llAvChat;
    @NonNull
    public final LinearLayout llImChat;
    @NonNull
    public final LinearLayout llNoAvChat;
    @NonNull
    public final LinearLayout llNoImChat;
    /**
     * Only the root is private, and callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * point and pointAv are typed as plain View, so whatever view type carries those ids fits
     * without a cast error.
     */
    @NonNull
    public final View point;
    @NonNull
    public final View pointAv;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDepartmentAndTitle;
    @NonNull
    public final TextView tvFollower;
    @NonNull
    public final TextView tvInviteAv;
    @NonNull
    public final TextView tvInviteIm;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView txtMessage1;
    @NonNull
    public final TextView txtMessage2;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    /**
     * 21 slots are needed: the root plus the twenty ids above. Each cast must match the view type
     * the layout declares under that id, or construction fails with ClassCastException. An id the
     * layout lacks leaves its field null despite the annotation.
     */
    public LayoutDoctorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.cbFollowState = (CheckBox) bindings[5];
        this.imgMessage = (ImageView) bindings[8];
        this.imgMessage2 = (ImageView) bindings[15];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvFirstFree = (ImageView) bindings[18];
        this.ivImFirstFree = (ImageView) bindings[11];
        this.llAvChat = (LinearLayout) bindings[14];
        this.llImChat = (LinearLayout) bindings[7];
        this.llNoAvChat = (LinearLayout) bindings[19];
        this.llNoImChat = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag bind checked, so bind rejects this view if it is passed again.
        this.mboundView0.setTag(null);
        this.point = (View) bindings[9];
        this.pointAv = (View) bindings[16];
        this.tvAddress = (TextView) bindings[4];
        this.tvDepartmentAndTitle = (TextView) bindings[3];
        this.tvFollower = (TextView) bindings[6];
        this.tvInviteAv = (TextView) bindings[20];
        this.tvInviteIm = (TextView) bindings[13];
        this.tvName = (TextView) bindings[2];
        this.txtMessage1 = (TextView) bindings[10];
        this.txtMessage2 = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the same lock as hasPendingBindings and executeBindings keeps the flag
        // consistent across threads. requestRebind then schedules the rebind.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only the flags change, and hasPendingBindings returns false from here until the next
            // invalidateAll. The twenty views keep whatever callers set on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDoctorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil performs both inflation and binding under the given parent. The two-argument
     * overload instead inflates with no parent and routes through bind.
     */
    @NonNull
    public static LayoutDoctorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDoctorCardBinding>inflate(inflater, R.layout.layout_doctor_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoctorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_doctor_card, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDoctorCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoctorCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal's equals tolerates a null tag, so any mismatch, null included, ends in this
        // RuntimeException.
        if (!"layout/layout_doctor_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDoctorCardBinding(bindingComponent, view);
    }
}
