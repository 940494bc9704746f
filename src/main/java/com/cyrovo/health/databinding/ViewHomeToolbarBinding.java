/*
 * Binds the view_home_toolbar layout, giving typed references to its root and six child views; the
 * layout binds no variables. The static inflate and bind methods either inflate the layout through
 * DataBindingUtil or wrap a view that is already inflated, and bind checks the root tag before it
 * constructs the binding. The constructor uses mapBindings with the id table to fill the view
 * fields, then marks the binding dirty. The dirty-flag cycle of invalidateAll, hasPendingBindings
 * and executeBindings only sets and clears the flag, because there is nothing to apply.
 */
package com.cyrovo.health.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.R;

public class ViewHomeToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final ImageView messageRedPoint;
    @NonNull
    public final ImageView messageRedPointLeft;
    @NonNull
    public final LinearLayout toolBarDrawLeft;
    @NonNull
    public final LinearLayout toolBarImageView;
    @NonNull
    public final RelativeLayout toolBarRightImageView;
    @NonNull
    public final TextView toolBarTextView;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolBarImageView, 1);
        sViewsWithIds.put(R.id.message_red_point_left, 2);
        sViewsWithIds.put(R.id.toolBarDrawLeft, 3);
        sViewsWithIds.put(R.id.toolBarTextView, 4);
        sViewsWithIds.put(R.id.toolBarRightImageView, 5);
        sViewsWithIds.put(R.id.message_red_point, 6);
    }

    public ViewHomeToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 holds the root view and indexes 1 to 6 hold the ids registered in the static
        // block, so the casts below must match those slot numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then links the root view to this
        // binding.
        this.layoutRoot.setTag(null);
        this.messageRedPoint = (ImageView) bindings[6];
        this.messageRedPointLeft = (ImageView) bindings[2];
        this.toolBarDrawLeft = (LinearLayout) bindings[3];
        this.toolBarImageView = (LinearLayout) bindings[1];
        this.toolBarRightImageView = (RelativeLayout) bindings[5];
        this.toolBarTextView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, since the layout has no variables or observables to
            // track separately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings sets the flags
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the same lock that invalidateAll uses; no view is
        // updated afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewHomeToolbarBinding)DataBindingUtil.<ViewHomeToolbarBinding>inflate(inflater, R.layout.view_home_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_home_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHomeToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHomeToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from the one this layout sets, including a view with
        // a null tag, which fails with "view tag isn't correct on view:null".
        if (!"layout/view_home_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHomeToolbarBinding(bindingComponent, view);
    }
}
