/*
 * Exposes the views of the session-list item layout as typed fields: avatar, unread marker, title,
 * department, time text and icon, video icon and content. Callers obtain an instance through
 * inflate or bind. bind requires the root to carry this layout's tag before the constructor maps
 * views into slots through mapBindings and the static id table. A single dirty flag, guarded by
 * the instance lock, drives the rebind cycle, and executeBindings only clears it, so view content
 * comes from the caller through the fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.health.R;

public class ItemSessionListBinding extends ViewDataBinding {
    /**
     * This layout includes no other layouts, so no include data is passed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table used by mapBindings; slot 0 is the root and has no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnRead;
    /**
     * Begins with all bits set; invalidateAll in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight ids occupy slots 1 to 8, so the array asked for below has 9 entries.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_un_read, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_department, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_time, 6);
        sViewsWithIds.put(R.id.iv_video, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }

    public ItemSessionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields are registered for this binding.
        super(bindingComponent, root, 0);
        // Example: iv_video maps to slot 7, so ivVideo is cast from bindings[7] as an ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivTime = (ImageView) bindings[6];
        this.ivVideo = (ImageView) bindings[7];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // With the root's layout tag cleared, passing the same view to bind again fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[8];
        this.tvDepartment = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        this.tvUnRead = (TextView) bindings[2];
        // Links the root view to this binding.
        this.setRootTag(root);
        // Sets the dirty flag and requests a rebind, leaving one pending after construction.
        this.invalidateAll();
    }

    @NonNull public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then relies on bind to check the tag and
        // construct.
        return bind(inflater.inflate(R.layout.item_session_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and construction are left to DataBindingUtil, whose result is cast to this
        // class.
        return (ItemSessionListBinding) DataBindingUtil.inflate(inflater, R.layout.item_session_list, root, attachToRoot, bindingComponent);
    }

    @NonNull public static ItemSessionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemSessionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal side keeps a missing tag from throwing here; a missing tag
        // still ends in the exception below.
        if ("layout/item_session_list_0".equals(view.getTag())) {
            return new ItemSessionListBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty flag this binding uses.
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized with the writers of the flag, so the answer reflects the latest
            // invalidate or execute.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables and answers true for any id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Resets the flag inside the lock; nothing is written to the views.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
