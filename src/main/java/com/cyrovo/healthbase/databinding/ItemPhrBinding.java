/*
 * Wraps one list-item layout holding a toggle, a name text, an edit container and an edit icon,
 * and exposes those views as typed fields. The static inflate and bind methods are the entry
 * points: every path ends in the constructor, which gets the views from mapBindings and then marks
 * the binding dirty. bind requires the layout tag on the root before it constructs anything. No
 * variables or observed fields are bound, so the only state is a dirty flag that is set on
 * construction and cleared by the next binding pass without writing to any view.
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
import android.widget.ToggleButton;

import com.cyrovo.healthbase.R;

public class ItemPhrBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the four ids take slots 1 to 4 and the constructor asks for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_pmh, 1);
        sViewsWithIds.put(R.id.tv_phr_name, 2);
        sViewsWithIds.put(R.id.rlv_edit, 3);
        sViewsWithIds.put(R.id.ivEdit, 4);
    }

    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final RelativeLayout rlvEdit;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ToggleButton tbPmh;
    @NonNull
    public final TextView tvPhrName;

    /**
     * Starts at -1, which has all 64 bits set, so the binding counts as pending from the start.
     * The constructor's invalidateAll sets it to 1, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemPhrBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivEdit = (ImageView) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        // Removes the plain layout tag from the root once mapping has read it.
        this.rootView.setTag(null);
        this.rlvEdit = (RelativeLayout) bindings[3];
        this.tbPmh = (ToggleButton) bindings[1];
        this.tvPhrName = (TextView) bindings[2];
        setRootTag(root);
        // Without this call no binding pass would be scheduled after construction.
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
        // Accepts any id and stores nothing, because this binding holds no variables that could be
        // assigned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the same lock that hasPendingBindings uses makes that method
            // return false until the next invalidateAll. No view is written here.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemPhrBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhrBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout id comes from com.cyrovo.vip.R, while the view ids come from the imported R.
        return (ItemPhrBinding)DataBindingUtil.<ItemPhrBinding>inflate(inflater, com.cyrovo.vip.R.layout.item_phr, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPhrBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhrBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params set on the root in XML are not applied.
        // The result then goes through bind and its tag check.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.item_phr, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPhrBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhrBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root whose tag does not match gets a RuntimeException. For example, a view with no tag
        // produces "view tag isn't correct on view:null".
        if (!"layout/item_phr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhrBinding(bindingComponent, view);
    }
}
