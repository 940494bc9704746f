/*
 * Binds an order-service screen whose root holds a linear layout, and that linear layout includes
 * the shared action bar layout. mapBindings fills a 7-slot array. Slot 0 is the root and slot 1
 * the inner layout that hosts the include. Slot 2 is the included binding, and slots 3 to 6 hold
 * the list, a sign row, the order container and a warning text. The included binding is private
 * and is used only to pass invalidateAll, hasPendingBindings and executeBindings down to it. No
 * local fields are observed, so a change reported by the action bar binding sets no flag here.
 */
package com.cyrovo.healthbase.databinding;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;

public class ActivityOrderserviceBinding extends ViewDataBinding {
    
    /**
     * Seven slots. The include sits under the view in slot 1 rather than under the root, so that
     * parent gets its own slot and field.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include goes under parent slot 1, its binding fills slot 2, and its layout comes
        // from this module's R.
        sIncludes.setIncludes(1, new String[] {"view_actionbar"}, new int[] {2}, new int[] {R.layout.view_actionbar});
        // The ids come from two R classes; each index must equal the cast index in the
        // constructor.
        sViewsWithIds.put(com.cyrovo.vip.R.id.orderservice_recyclerView, 3);
        sViewsWithIds.put(R.id.rl_sign, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.service_order, 5);
        sViewsWithIds.put(com.cyrovo.vip.R.id.vipservice_true_item_warn, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Parent of the include (slot 1). It is private, and the constructor clears its layout tag
     * just as it does the root's.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Private handle to the included action bar, so callers cannot reach that binding through this
     * class.
     */
    @Nullable
    private final ViewActionbarBinding mboundView11;
    @NonNull
    public final RecyclerView orderserviceRecyclerView;
    @NonNull
    public final RelativeLayout rlSign;
    @NonNull
    public final LinearLayout serviceOrder;
    @NonNull
    public final TextView vipserviceTrueItemWarn;
    /**
     * One bit, 0x1, set by invalidateAll. Starting at -1 keeps the binding pending until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the included action bar too, so its views are rebound as well.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the action bar has work, e.g. after a change made
        // directly on the action bar binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because super gets 0 local fields. The action bar is reached
        // only through the calls this class passes down.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending work within this pass; the flags copied above are not
        // read.
        executeBindingsOn(mboundView11);
    }

    public ActivityOrderserviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields, so the included binding is not observed here, unlike in the other
        // bindings that include the action bar.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewActionbarBinding) bindings[2];
        // Registers the private action bar binding as nested in this one.
        setContainedBinding(this.mboundView11);
        this.orderserviceRecyclerView = (RecyclerView) bindings[3];
        this.rlSign = (RelativeLayout) bindings[4];
        this.serviceOrder = (LinearLayout) bindings[5];
        this.vipserviceTrueItemWarn = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityOrderserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.cyrovo.mine.R, while the include uses
        // com.cyrovo.healthbase.R.
        return (ActivityOrderserviceBinding)DataBindingUtil.<ActivityOrderserviceBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_orderservice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderserviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_orderservice, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderserviceBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderserviceBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, for example when it is passed a
        // different layout's root.
        if (!"layout/activity_orderservice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderserviceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
