/*
 * Binds the purchase layout's views to typed fields; the layout declares no variables, so there is
 * nothing to evaluate. Every inflate overload ends in DataBindingUtil.inflate or in bind(), and
 * bind() builds the object only after checking the root's layout tag. The constructor reads views
 * out of the array that mapBindings fills. mDirtyFlags records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it, all under
 * the object's lock.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class LayoutPurchaseImBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final View layoutNoContent;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBuyNow;
    @NonNull
    public final TextView tvChoice;
    @NonNull
    public final TextView tvStatement;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starting at -1 means every bit is set, so a rebind counts as pending from the start;
     * invalidateAll in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_no_content, 1);
        // tv_title and the layout id come from the com.cyrovo.vip R class; the other ids come from
        // this module's R.
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_choice, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tv_buy_now, 5);
        sViewsWithIds.put(R.id.tv_statement, 6);
    }

    public LayoutPurchaseImBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers the root in slot 0 plus the six mapped ids. Each view lands at the
        // index its id maps to, for example tv_buy_now at 5, which is why the casts below read
        // bindings[5] for tvBuyNow.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutNoContent = (View) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout-name tag that bind() checked; setRootTag below then links this binding
        // to the root view instead.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvBuyNow = (TextView) bindings[5];
        this.tvChoice = (TextView) bindings[3];
        this.tvStatement = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is needed because mDirtyFlags is read and written under it in three methods,
        // and a rebind may run on a different call path from the one that invalidates.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0L) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because the layout has no variables to
        // receive the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the only effect here, and it is what makes hasPendingBindings
            // return false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutPurchaseImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and passes through to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPurchaseImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adds it to root only when attachToRoot is true, and
        // returns this binding type.
        return (LayoutPurchaseImBinding) DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.layout_purchase_im, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPurchaseImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPurchaseImBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container. bind() then checks the tag.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.layout_purchase_im, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutPurchaseImBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPurchaseImBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding writes this tag onto the layout's root. Any other view, including one whose
        // tag is null, reaches the exception instead of getting a binding.
        if ("layout/layout_purchase_im_0".equals(view.getTag())) {
            return new LayoutPurchaseImBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
