/*
 * Gives typed access to the views of one report row, with three TextViews and two ImageViews below
 * a root LinearLayout, so callers can fill them directly. The inflate overloads go through
 * DataBindingUtil or through bind, and bind checks the root's layout tag before calling the
 * constructor. The constructor fills seven slots from mapBindings, clears the root tag, stores the
 * binding on the root and schedules a rebind. Nothing is bound or observed, so mDirtyFlags, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, is the only state
 * kept.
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

import com.cyrovo.healthbase.R;

/**
 * Binding for item_health_report: year header, first picture, unread mark, organization, date and picture count.
 */
public class ItemHealthReportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 6 go to year, imageView, iv_new_state, content, tv_date and tv_number in
        // that order; index 0 is the root.
        sViewsWithIds.put(R.id.year, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.iv_new_state, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
    }

    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView ivNewState;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView year;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemHealthReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the observable local field count; with none, onFieldChange has nothing to act
        // on.
        super(bindingComponent, root, 0);
        // Seven slots hold the root and six id'd views; the count must stay above every index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (android.widget.TextView) bindings[4];
        this.imageView = (android.widget.ImageView) bindings[2];
        this.ivNewState = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker that bind verified now that the root has been resolved.
        this.mboundView0.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[5];
        this.tvNumber = (android.widget.TextView) bindings[6];
        this.year = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock that executeBindings also takes, so a set and a clear cannot
            // interleave.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the rebind it schedules ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero value, so a binding counts as pending until a rebind zeroes the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no notification ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag is all a rebind does; all six views keep whatever callers last set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_health_report under root, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemHealthReportBinding>inflate(inflater, R.layout.item_health_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then routes through bind so the tag is
        // still checked.
        return bind(inflater.inflate(R.layout.item_health_report, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHealthReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHealthReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // With equals called on the literal, a null tag gives false instead of throwing a
        // NullPointerException, so any tag but the "_0" marker reaches the throw.
        if (!"layout/item_health_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHealthReportBinding(bindingComponent, view);
    }
}
