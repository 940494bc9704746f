/*
 * Wraps a purchase-history list item and exposes a title, a divider line, and pairs of text views
 * for time, object, cost, start time and end time as typed fields. The start-time and end-time
 * pairs each sit inside their own container. The constructor gets every view from mapBindings
 * using the static id-to-slot map, stores them by slot, and marks the binding dirty. The static
 * inflate and bind overloads all reach that constructor, and bind checks the root's layout tag
 * first. No data is bound, so a binding pass only resets the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.vip.R;

public class ItemPurchaseHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // View ids come from two resource classes: the imported com.cyrovo.vip.R and
        // com.cyrovo.healthbase.R. Each id must resolve to a view in this layout, or its slot
        // stays null. Index 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indexes read in the constructor. For example, tv_cost
        // maps to 8 and tvCost reads bindings[8], so renumbering one side without the other would
        // put the wrong view into the field.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_time_item, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_object_item, 5);
        sViewsWithIds.put(R.id.tv_object, 6);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_cost_item, 7);
        sViewsWithIds.put(R.id.tv_cost, 8);
        sViewsWithIds.put(R.id.layout_start_time, 9);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_start_time_item, 10);
        sViewsWithIds.put(R.id.tv_start_time, 11);
        sViewsWithIds.put(R.id.layout_end_time, 12);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_end_time_item, 13);
        sViewsWithIds.put(R.id.tv_end_time, 14);
    }

    @NonNull
    public final RelativeLayout layoutEndTime;
    @NonNull
    public final RelativeLayout layoutStartTime;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvCostItem;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvEndTimeItem;
    @NonNull
    public final TextView tvObject;
    @NonNull
    public final TextView tvObjectItem;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStartTimeItem;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeItem;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
     * value to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPurchaseHistoryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 15 is the root's slot 0 plus the fourteen mapped ids, 1 to 14. Any slot at or above this
        // size could not hold a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.layoutEndTime = (RelativeLayout) bindings[12];
        this.layoutStartTime = (RelativeLayout) bindings[9];
        this.line = (View) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Removes the root's plain layout tag once mapping has finished with it.
        this.rootView.setTag(null);
        this.tvCost = (TextView) bindings[8];
        this.tvCostItem = (TextView) bindings[7];
        this.tvEndTime = (TextView) bindings[14];
        this.tvEndTimeItem = (TextView) bindings[13];
        this.tvObject = (TextView) bindings[6];
        this.tvObjectItem = (TextView) bindings[5];
        this.tvStartTime = (TextView) bindings[11];
        this.tvStartTimeItem = (TextView) bindings[10];
        this.tvTime = (TextView) bindings[4];
        this.tvTimeItem = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first pass is queued even though
        // that pass sets no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. 1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock so that a clear made by executeBindings on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Accepts every id without storing anything, since the class declares no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because there are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings reports false. No text or visibility is set on
            // any view here.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemPurchaseHistoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes the process-wide default component, which may be null, as the @Nullable parameter
        // allows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseHistoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ItemPurchaseHistoryBinding)DataBindingUtil.<ItemPurchaseHistoryBinding>inflate(inflater, R.layout.item_purchase_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchaseHistoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseHistoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then checks the tag through bind, so
        // a layout that lacks this tag fails here instead of inside DataBindingUtil.
        return bind(inflater.inflate(R.layout.item_purchase_history, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchaseHistoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseHistoryBinding bind(@NonNull final View view,
                                                  @Nullable final DataBindingComponent bindingComponent) {
        // The check must pass before the constructor runs. A view inflated from any other layout
        // throws, and the message includes its actual tag.
        if (!"layout/item_purchase_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchaseHistoryBinding(bindingComponent, view);
    }
}
