/*
 * Wraps a layout with a close icon, three reason rows that each hold a CheckBox, a remark
 * EditText, and confirm and cancel buttons, and exposes them as typed fields. The constructor
 * fills those fields from mapBindings using the static id-to-slot map and then marks the binding
 * dirty. The static inflate and bind overloads are the entry points, and bind rejects any root
 * without the expected layout tag. No variables or observed fields are bound, so checkbox state
 * and remark text are not read or written here. A binding pass only clears the dirty flag.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovo.vip.R;

public class LayoutCancelBookingServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each reason container and its CheckBox sit on neighbouring slots: container 2/4/6,
        // checkbox 3/5/7. Only ivClose comes from com.cyrovo.vip.R. The rest use
        // com.cyrovo.healthbase.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.rl_reason_1, 2);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.cb_reason_1, 3);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.rl_reason_2, 4);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.cb_reason_2, 5);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.rl_reason_3, 6);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.cb_reason_3, 7);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.et_remark, 8);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.btn_confirm, 9);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.btn_cancel, 10);
    }

    /**
     * The public view fields are final and set once in the constructor.
     */
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final CheckBox cbReason1;
    @NonNull
    public final CheckBox cbReason2;
    @NonNull
    public final CheckBox cbReason3;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlReason1;
    @NonNull
    public final RelativeLayout rlReason2;
    @NonNull
    public final RelativeLayout rlReason3;

    /**
     * Begins with all bits set so that the binding is pending until executeBindings has run once.
     */
    private long mDirtyFlags = -1L;

    public LayoutCancelBookingServiceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 11 slots cover the root at 0 and the ten mapped ids, 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[10];
        this.btnConfirm = (Button) bindings[9];
        // The checkboxes use the odd slots 3, 5 and 7, right after their containers at 2, 4 and 6,
        // matching the static map.
        this.cbReason1 = (CheckBox) bindings[3];
        this.cbReason2 = (CheckBox) bindings[5];
        this.cbReason3 = (CheckBox) bindings[7];
        this.etRemark = (EditText) bindings[8];
        this.ivClose = (ImageView) bindings[1];
        // Slot 0 is the root. It is kept private, so callers can reach it only through the
        // binding's root accessors.
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's plain layout tag after mapping has used it.
        this.rootView.setTag(null);
        this.rlReason1 = (RelativeLayout) bindings[2];
        this.rlReason2 = (RelativeLayout) bindings[4];
        this.rlReason3 = (RelativeLayout) bindings[6];
        setRootTag(root);
        // Queues the first binding pass. Without this call the dirty flag would stay at -1 with no
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still owed, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Accepts every id without storing it, because the layout declares no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false since nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag here makes hasPendingBindings false until the next invalidateAll.
            // No view is touched.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Uses the layout id from the imported R. The parent and attachToRoot decide where the
        // inflated root goes.
        return (LayoutCancelBookingServiceBinding)DataBindingUtil.<LayoutCancelBookingServiceBinding>inflate(inflater, R.layout.layout_cancel_booking_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params set on the root in XML are ignored, then
        // goes through bind.
        return bind(inflater.inflate(R.layout.layout_cancel_booking_service, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCancelBookingServiceBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A mismatch throws a RuntimeException whose message shows the actual tag, for example
        // "view tag isn't correct on view:null" for an untagged view.
        if (!"layout/layout_cancel_booking_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCancelBookingServiceBinding(bindingComponent, view);
    }
}
