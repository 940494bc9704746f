/*
 * Inflates or wraps the home tab's message layout and exposes its four tagged child views as
 * fields. The static id table tells mapBindings which slot of the bindings array each view goes
 * into. The constructor casts those slots into fields, then invalidateAll schedules one rebind.
 * The layout declares no variables or observed fields, so executeBindings only clears the dirty
 * flag and a rebind changes no view. Every inflate and bind overload ends either in
 * DataBindingUtil's inflate or in bind's tag check.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovo.semihealth.R;

/**
 * Binding for the message entries of the home tab: text and video consultation, each with its unread
 * mark.
 */
public class ViewHomeMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings creates no nested bindings for this layout.
        sIncludes = null;
        // Slots 1 to 4 index the array that mapBindings fills; slot 0 holds the root, which the
        // constructor reads as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_message_text, 1);
        sViewsWithIds.put(R.id.iv_im_unread, 2);
        sViewsWithIds.put(R.id.layout_message_av, 3);
        sViewsWithIds.put(R.id.iv_av_unread, 4);
    }

    @NonNull
    public final ImageView ivAvUnread;
    @NonNull
    public final ImageView ivImUnread;
    @NonNull
    public final LinearLayout layoutMessageAv;
    @NonNull
    public final LinearLayout layoutMessageText;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ViewHomeMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the array size: the root plus the four ids registered in sViewsWithIds. Adding a
        // view id here means raising this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvUnread = (ImageView) bindings[4];
        this.ivImUnread = (ImageView) bindings[2];
        this.layoutMessageAv = (LinearLayout) bindings[3];
        this.layoutMessageText = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then stores this binding on the root
        // so DataBindingUtil can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after construction or invalidateAll, and zero again once executeBindings has
            // taken the flags.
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
        // The super call registers 0 observed fields, so no field change ever reaches here or
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock as invalidateAll; no view is set from
        // them because the layout has no expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewHomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and builds this binding for it.
        return DataBindingUtil.<ViewHomeMessageBinding>inflate(inflater, R.layout.view_home_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.view_home_message, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHomeMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHomeMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of view_home_message carries this tag; a null tag or any other view throws
        // here, before the constructor casts anything.
        if (!"layout/view_home_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHomeMessageBinding(bindingComponent, view);
    }
}
