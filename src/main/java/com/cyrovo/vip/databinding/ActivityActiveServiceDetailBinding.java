/*
 * Ties the service activation layout to typed view fields. The constructor maps the views into
 * slots, adopts the included action bar as a child binding and asks for a first pass. With no data
 * variables, a pass only clears the dirty flag and forwards to the action bar. bind checks the
 * root's layout tag before constructing, and the inflate methods go through bind or
 * DataBindingUtil.
 */
package com.cyrovo.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.widget.THSpandTextView;
import com.cyrovo.vip.R;

/**
 * Binding for the service package shown before activation: its picture, validity, the units it
 * holds, the agreement link and the activate button.
 */
public class ActivityActiveServiceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included action bar, and 2 to 6 the views
        // mapped below. The include sits inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tv_validity, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tv_agreement, 5);
        sViewsWithIds.put(R.id.tv_will_activate, 6);
    }

    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final THSpandTextView tvAgreement;
    @NonNull
    public final THSpandTextView tvValidity;
    @NonNull
    public final TextView tvWillActivate;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityActiveServiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the array by those slot numbers, so each cast below must match the view type found
        // at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on this root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Makes the action bar a child binding, so its passes follow this binding's lifecycle.
        setContainedBinding(this.mboundView1);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvAgreement = (THSpandTextView) bindings[5];
        this.tvValidity = (THSpandTextView) bindings[3];
        this.tvWillActivate = (TextView) bindings[6];
        setRootTag(root);
        // Must stay last, because invalidateAll calls into mboundView1, which is null until it is
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag is used here. The action bar keeps its own flags and is invalidated
            // right after.
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts too, so this can be true after executeBindings has
        // cleared mDirtyFlags.
        if (mboundView1.hasPendingBindings()) {
            return true;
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
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means an invalidateAll after this point sets a new
        // flag and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No value is bound here; the pass only runs the action bar's pending bindings.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params, and attachToRoot decides whether the new view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityActiveServiceDetailBinding>inflate(inflater, R.layout.activity_active_service_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_active_service_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActiveServiceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout carries a different tag or none, and is rejected with that
        // tag in the message, e.g. 'view tag isn't correct on view:null'.
        if (!"layout/activity_active_service_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActiveServiceDetailBinding(bindingComponent, view);
    }
}
