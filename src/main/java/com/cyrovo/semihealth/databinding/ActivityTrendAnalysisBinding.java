/*
 * Maps the activity_trend_analysis view tree onto final fields: one ImageView, one TextView and
 * four Buttons, plus the LinearLayout root kept privately. With no include, mapBindings fills a
 * 7-slot array from sViewsWithIds alone, and slot 0 is the root. Binding state is a single dirty
 * flag that invalidateAll sets and executeBindings clears. The pass writes no view content, so the
 * fields serve only as direct handles for callers.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.semihealth.R;

public class ActivityTrendAnalysisBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button itemBgBp;
    @NonNull
    public final Button itemBgBs;
    @NonNull
    public final Button itemBgBt;
    @NonNull
    public final Button itemBgHr;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    /**
     * Set to -1L during construction, then 1L by invalidateAll, then 0 after a pass; it is guarded
     * by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Null because this layout includes no other binding layout.
        sIncludes = null;
        // Slot numbers must match the constructor's casts. The four item_bg ids come from the
        // com.cyrovo.health R class, and slot 5 is hr while slot 6 is bt.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.cyrovo.health.R.id.item_bg_bp, 3);
        sViewsWithIds.put(com.cyrovo.health.R.id.item_bg_bs, 4);
        sViewsWithIds.put(com.cyrovo.health.R.id.item_bg_hr, 5);
        sViewsWithIds.put(com.cyrovo.health.R.id.item_bg_bt, 6);
    }

    public ActivityTrendAnalysisBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 tracked fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 equals the highest slot, 6, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ActivityTrendAnalysisBinding.sIncludes, ActivityTrendAnalysisBinding.sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.itemBgBp = (Button) bindings[3];
        this.itemBgBs = (Button) bindings[4];
        this.itemBgBt = (Button) bindings[6];
        this.itemBgHr = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind already matched.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        // Attaches this binding to the root view so it can be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Queues a pass, which here only resets the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included binding, the flag alone decides the answer.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset under the same lock invalidateAll uses, and no view is updated
            // afterward.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTrendAnalysisBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrendAnalysisBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout id comes from the com.cyrovo.health R class rather than this module's R.
        return (ActivityTrendAnalysisBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_trend_analysis, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTrendAnalysisBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrendAnalysisBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then relies on bind for the tag check and
        // construction.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_trend_analysis, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTrendAnalysisBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrendAnalysisBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/activity_trend_analysis_0" is accepted; a null tag falls
        // through to the exception.
        if ("layout/activity_trend_analysis_0".equals(view.getTag())) {
            return new ActivityTrendAnalysisBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
