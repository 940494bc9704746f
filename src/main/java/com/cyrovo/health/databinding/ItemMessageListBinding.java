/*
 * Gives typed access to the views of the message-list item layout: avatar, unread marker, title,
 * badge, time and content. bind accepts only a view carrying this layout's tag, and the
 * constructor then copies the views out of the array that mapBindings fills from the id-to-slot
 * table. invalidateAll, hasPendingBindings and executeBindings share the lock-guarded dirty flag.
 * Binding itself changes no view, so callers write to the fields directly.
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

public class ItemMessageListBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the views that have ids; the root view uses slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnRead;
    /**
     * All bits set at first, then reset to 1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six ids fill slots 1 to 6, giving the array size of 7 passed to mapBindings below.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_un_read, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_badge, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }

    public ItemMessageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);
        // Example: tv_time maps to slot 5, and tvTime is read from bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removing the root's layout tag means a later bind on this view throws instead of
        // building a second binding.
        this.mboundView0.setTag(null);
        this.tvBadge = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        this.tvUnRead = (TextView) bindings[2];
        // Attaches this binding to the root view.
        this.setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true right after construction.
        this.invalidateAll();
    }

    @NonNull public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then validates the root's tag.
        return bind(inflater.inflate(R.layout.item_message_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and construction; the result is cast to this class.
        return (ItemMessageListBinding) DataBindingUtil.inflate(inflater, R.layout.item_message_list, root, attachToRoot, bindingComponent);
    }

    @NonNull public static ItemMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemMessageListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws with the actual tag in the message.
        if ("layout/item_message_list_0".equals(view.getTag())) {
            return new ItemMessageListBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit this class tracks.
            this.mDirtyFlags = 1L;
        }

        // Requested outside the lock, so scheduling a rebind does not hold it.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable and returns true for every id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Consumes the flag under the lock and updates no view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
