/*
 * Binds a service-list screen whose layout includes a shared action bar layout, and passes each
 * binding step on to that nested binding. sIncludes tells mapBindings to inflate the included
 * view_actionbar into slot 1 as its own binding. sViewsWithIds places the empty-state views and
 * the list in slots 2 to 4. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding's flags and then on actionBar, so the outer binding reports pending work while the
 * action bar has any. The action bar is also observed as local field 0.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;

public class ActivityMyServiceBinding extends ViewDataBinding {
    
    /**
     * Five slots in total: the root in 0, the include in 1, and ids in 2 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arguments are the parent slot (0, the root), the include's tag name, the slot its
        // binding fills, and the layout inflated for it.
        sIncludes.setIncludes(0, new String[] {"view_actionbar"}, new int[] {1}, new int[] {R.layout.view_actionbar});
        sViewsWithIds.put(R.id.rl_no_service, 2);
        sViewsWithIds.put(R.id.iv_no_service, 3);
        sViewsWithIds.put(R.id.rv_my_service, 4);
    }
    @Nullable
    public final ViewActionbarBinding actionBar;
    @NonNull
    public final ImageView ivNoService;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlNoService;
    @NonNull
    public final RecyclerView rvMyService;
    /**
     * Two bits: 0x1 for a change reported by actionBar and 0x2 for invalidateAll. Starting at -1
     * keeps everything pending until the first run.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, so any 0x1 already pending is replaced before
            // the call passes down to the action bar.
            mDirtyFlags = 2;
        }
        // Depends on the constructor having filled actionBar from slot 1, so the include must
        // exist in the layout for this call to succeed.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding is also pending when only the nested action bar has work, e.g. after
        // that binding alone was invalidated.
        if (actionBar.hasPendingBindings()) {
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
        // Local field 0 is the action bar. It is the only observed field, because the constructor
        // passes 1 to super.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(ViewActionbarBinding actionBar, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings as part of this pass, so its views update
        // together with this screen.
        executeBindingsOn(actionBar);
    }

    public ActivityMyServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 means one observable local field, which is the action bar at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionBar = (ViewActionbarBinding) bindings[1];
        // Registers actionBar as a nested binding of this one, which links it to the calls that
        // pass down from this binding.
        setContainedBinding(this.actionBar);
        this.ivNoService = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNoService = (RelativeLayout) bindings[2];
        this.rvMyService = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.cyrovo.vip.R, while the include and view ids use
        // com.cyrovo.healthbase.R.
        return (ActivityMyServiceBinding)DataBindingUtil.<ActivityMyServiceBinding>inflate(inflater, com.cyrovo.vip.R.layout.activity_my_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_my_service, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyServiceBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyServiceBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the marker tag of this exact layout; any other tag, including null, throws with
        // the tag shown.
        if (!"layout/activity_my_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyServiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
