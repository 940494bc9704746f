/*
 * Binds the item_my_service layout, whose root and five views that have ids become typed fields. A
 * view comes either from a static inflate method or from an existing root passed to bind after a
 * layout-tag check. The constructor fills every field from a single mapBindings pass over the
 * tree. There are no variables or expressions, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings sets and clears a flag and updates no view.
 */
package com.cyrovo.healthbase.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ItemMyServiceBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, and these five ids fill slots 1 to 5. The iv_new_state id comes
        // from the com.cyrovo.vip R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_service_pack, 1);
        sViewsWithIds.put(R.id.iv_red_point, 2);
        sViewsWithIds.put(R.id.tv_service_pack_name, 3);
        sViewsWithIds.put(R.id.tv_remaining_period, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.iv_new_state, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivNewState;
    @NonNull
    public final android.widget.ImageView ivRedPoint;
    @NonNull
    public final com.cyrovo.common.widget.RoundImageView ivServicePack;
    /**
     * The RelativeLayout root at slot 0, reached by callers through getRoot().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.cyrovo.healthbase.widget.THSpandTextView tvRemainingPeriod;
    @NonNull
    public final android.widget.TextView tvServicePackName;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMyServiceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNewState = (android.widget.ImageView) bindings[5];
        this.ivRedPoint = (android.widget.ImageView) bindings[2];
        this.ivServicePack = (com.cyrovo.common.widget.RoundImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag, so a second bind on this root fails instead of creating another
        // binding; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.tvRemainingPeriod = (com.cyrovo.healthbase.widget.THSpandTextView) bindings[4];
        this.tvServicePackName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 under the lock, so hasPendingBindings reports true, then requestRebind
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so the arguments are ignored and true is always returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step; since there are no expressions, the copied
     * value is unused.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemMyServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is the one in com.cyrovo.vip.R, not the healthbase R used by the sibling
        // bindings.
        return (ItemMyServiceBinding)android.databinding.DataBindingUtil.<ItemMyServiceBinding>inflate(inflater, com.cyrovo.vip.R.layout.item_my_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyServiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the root's XML layout params are not
     * resolved against a parent, then goes through bind's tag check.
     */
    @NonNull
    public static ItemMyServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.item_my_service, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyServiceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root tagged "layout/item_my_service_0". Any other view, or a root already
     * bound here whose tag is now null, throws RuntimeException.
     */
    @NonNull
    public static ItemMyServiceBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_my_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyServiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
