/*
 * Holds direct references to the views of the doctor-list item layout, so callers can set them
 * without searching by id. An instance comes from inflate or bind. bind checks the root view's
 * layout tag, then the constructor fills each public field from the array that mapBindings builds
 * using the static id-to-slot table. The dirty-flag methods follow the base class rebind cycle,
 * but executeBindings only clears the flag and writes nothing to the views, so all content is set
 * by the caller through the fields.
 */
package com.cyrovo.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.health.R;

public class ItemDoctorListBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which has
     * no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox cbFollowState;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivPurchasedAv;
    @NonNull
    public final ImageView ivPurchasedIm;
    @NonNull
    public final View line;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDepartmentAndTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnRead;
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 1 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten ids take slots 1 to 10, which is why mapBindings is asked for an array of 11.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_un_read, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_badge, 4);
        sViewsWithIds.put(R.id.iv_purchased_im, 5);
        sViewsWithIds.put(R.id.iv_purchased_av, 6);
        sViewsWithIds.put(R.id.tv_department_and_title, 7);
        sViewsWithIds.put(R.id.cb_follow_state, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.line, 10);
    }

    public ItemDoctorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed local fields, zero here, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Example: the view with id cb_follow_state is found in the tree and stored at slot 8,
        // which the cast for cbFollowState then reads.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cbFollowState = (CheckBox) bindings[8];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivPurchasedAv = (ImageView) bindings[6];
        this.ivPurchasedIm = (ImageView) bindings[5];
        this.line = (View) bindings[10];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag from the root, so calling bind on this same view a second time
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tvBadge = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[9];
        this.tvDepartmentAndTitle = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        this.tvUnRead = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @NonNull public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_doctor_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding; the cast relies on it
        // returning this type for this layout.
        return (ItemDoctorListBinding) DataBindingUtil.inflate(inflater, R.layout.item_doctor_list, root, attachToRoot, bindingComponent);
    }

    @NonNull public static ItemDoctorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemDoctorListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with no tag compares false instead of throwing; it
        // then reaches the exception below with "null" in the message.
        if ("layout/item_doctor_list_0".equals(view.getTag())) {
            return new ItemDoctorListBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 is the only flag this class uses.
            this.mDirtyFlags = 1L;
        }

        // Asks the base class to schedule executeBindings rather than running it at once.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Takes and clears the flags under the lock; no view is updated, so each field keeps
        // whatever the caller last set.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
