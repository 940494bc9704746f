/*
 * Wraps a service-detail list item and exposes a name, an indicator image, a description, fold and
 * unfold images, and two THSpandTextView fields. Unlike the other layouts here, the root container
 * is a public field, rlServiceItemDetail. The constructor fills the fields from the slots produced
 * by mapBindings and then marks the binding dirty. The static inflate and bind methods are the
 * only routes shown to the constructor, and bind checks the root tag first. No variables are
 * bound, so a binding pass only clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.widget.THSpandTextView;

public class ItemServiceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, and the constructor reads the same slot numbers back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 7 index the array from mapBindings, and slot 0 stays for the root. Ids
        // come from com.cyrovo.healthbase.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_service_item_name, 1);
        sViewsWithIds.put(R.id.iv_red_point, 2);
        sViewsWithIds.put(R.id.tv_service_item_desc, 3);
        sViewsWithIds.put(R.id.fold, 4);
        sViewsWithIds.put(R.id.unfold, 5);
        sViewsWithIds.put(R.id.tv_remaining_period, 6);
        sViewsWithIds.put(R.id.tv_usage_desc, 7);
    }

    @NonNull
    public final ImageView fold;
    @NonNull
    public final ImageView ivRedPoint;
    @NonNull
    public final RelativeLayout rlServiceItemDetail;
    @NonNull
    public final THSpandTextView tvRemainingPeriod;
    @NonNull
    public final TextView tvServiceItemDesc;
    @NonNull
    public final TextView tvServiceItemName;
    @NonNull
    public final THSpandTextView tvUsageDesc;
    @NonNull
    public final ImageView unfold;

    /**
     * Every bit is set at first, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemServiceDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 8 covers the root's slot 0 and the seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fold = (ImageView) bindings[4];
        this.ivRedPoint = (ImageView) bindings[2];
        // Slot 0 is the root itself, so this public field gives callers the item's outer
        // container.
        this.rlServiceItemDetail = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping no longer needs it.
        this.rlServiceItemDetail.setTag(null);
        // Both fields of this custom type are cast directly from their slots. If the view at
        // tv_remaining_period or tv_usage_desc had another class, construction would throw a
        // ClassCastException.
        this.tvRemainingPeriod = (THSpandTextView) bindings[6];
        this.tvServiceItemDesc = (TextView) bindings[3];
        this.tvServiceItemName = (TextView) bindings[1];
        this.tvUsageDesc = (THSpandTextView) bindings[7];
        this.unfold = (ImageView) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind so that the pass after construction runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Accepts any id and keeps nothing, since there are no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them inside one lock means a concurrent invalidateAll
            // is either fully before or fully after this reset.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemServiceDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout id is taken from com.cyrovo.vip.R, while the view ids use
        // com.cyrovo.healthbase.R.
        return (ItemServiceDetailBinding)DataBindingUtil.<ItemServiceDetailBinding>inflate(inflater, com.cyrovo.vip.R.layout.item_service_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemServiceDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The root has no parent here and is not attached, so its XML layout params are dropped,
        // and bind validates the tag.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.item_service_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemServiceDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this string, including a null tag, throws before a
        // binding is created.
        if (!"layout/item_service_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemServiceDetailBinding(bindingComponent, view);
    }
}
