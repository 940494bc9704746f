/*
 * Gives typed access to the views of the activity_change_pass layout, including a nested binding
 * for its included action bar. The static tables tell mapBindings which array slot each id or
 * include fills. The constructor casts those slots into fields and links the action-bar binding as
 * a child. Change state lives in mDirtyFlags: onFieldChange and invalidateAll set bits,
 * hasPendingBindings reads them, and executeBindings clears them and forwards to the child.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ActivityChangePassBinding extends ViewDataBinding {
    /**
     * Sized 16 to match the bindings array in the constructor: slot 0 is the root, slot 1 holds
     * the include, slot 2 is the action-bar binding, and slots 3 to 15 are the views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 contains one view_actionbar include, and its binding is placed in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_actionbar"},
            new int[] {2},
            new int[] {R.layout.view_actionbar});
        // Maps each resource id to its bindings slot, and the field casts in the constructor
        // depend on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.faceunity.R.id.text, 3);
        sViewsWithIds.put(com.cyrovo.vip.R.id.phoneNumber, 4);
        sViewsWithIds.put(R.id.rl_pass, 5);
        sViewsWithIds.put(com.cyrovo.vip.R.id.obtainVerifyCode, 6);
        sViewsWithIds.put(com.cyrovo.vip.R.id.verifyCode, 7);
        sViewsWithIds.put(R.id.nextButton, 8);
        sViewsWithIds.put(com.cyrovo.vip.R.id.nextStep, 9);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_tip1, 10);
        sViewsWithIds.put(com.cyrovo.vip.R.id.login, 11);
        sViewsWithIds.put(com.cyrovo.vip.R.id.underline_tv, 12);
        sViewsWithIds.put(R.id.login1, 13);
        sViewsWithIds.put(com.cyrovo.vip.R.id.largelogo, 14);
        sViewsWithIds.put(com.cyrovo.vip.R.id.rv_next, 15);
    }
    public final android.widget.ImageView largelogo;
    /**
     * Child binding for the included action bar; invalidation, pending checks and execution below
     * are all forwarded to it.
     */
    @Nullable
    public final com.cyrovo.health.databinding.ViewActionbarBinding layoutActionbar;
    public final android.widget.LinearLayout login;
    public final android.widget.LinearLayout login1;
    /**
     * Root (slot 0) and include container (slot 1) get private fields because they have no entry
     * in sViewsWithIds.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    public final com.cyrovo.healthbase.widget.nextbutton.THNextButton nextButton;
    public final android.view.View nextStep;
    public final com.cyrovo.common.widget.VerifyCodeButton obtainVerifyCode;
    public final com.cyrovo.common.widget.THEditAnimText phoneNumber;
    public final android.widget.RelativeLayout rlPass;
    public final com.cyrovo.healthbase.widget.nextbutton.RoundView rvNext;
    public final android.widget.TextView text;
    public final android.widget.TextView tvTip1;
    public final android.widget.TextView underlineTv;
    public final com.cyrovo.common.widget.THEditAnimText verifyCode;
    // runtime 
    private long mDirtyFlags = -1L;


    public ActivityChangePassBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local observer slot, which onFieldChange receives as localFieldId 0
        // for the action bar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.largelogo = (android.widget.ImageView)bindings[14];
        this.layoutActionbar = (com.cyrovo.health.databinding.ViewActionbarBinding)bindings[2];
        setContainedBinding(this.layoutActionbar);
        this.login = (android.widget.LinearLayout)bindings[11];
        this.login1 = (android.widget.LinearLayout)bindings[13];
        this.mboundView0 = (android.widget.FrameLayout)bindings[0];
        // Clears the tag that marked this view for mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.nextButton = (com.cyrovo.healthbase.widget.nextbutton.THNextButton)bindings[8];
        this.nextStep = (android.view.View)bindings[9];
        this.obtainVerifyCode = (com.cyrovo.common.widget.VerifyCodeButton)bindings[6];
        this.phoneNumber = (com.cyrovo.common.widget.THEditAnimText)bindings[4];
        this.rlPass = (android.widget.RelativeLayout)bindings[5];
        this.rvNext = (com.cyrovo.healthbase.widget.nextbutton.RoundView)bindings[15];
        this.text = (android.widget.TextView)bindings[3];
        this.tvTip1 = (android.widget.TextView)bindings[10];
        this.underlineTv = (android.widget.TextView)bindings[12];
        this.verifyCode = (com.cyrovo.common.widget.THEditAnimText)bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites every flag with 0x2, the full-rebind bit, then invalidates the action bar before
     * scheduling a rebind. A fresh binding starts at -1L and holds exactly 0x2 after this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutActionbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then asks the action bar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutActionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Slot 0 is the action bar; any other slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutActionbar((com.cyrovo.health.databinding.ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which asks the framework for a rebind; any
     * other id changes nothing.
     */
    private boolean onChangeLayoutActionbar(com.cyrovo.health.databinding.ViewActionbarBinding LayoutActionbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, so a change that arrives during the pass sets
     * fresh bits for the next one. No views are updated here; the only work is running the action
     * bar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutActionbar);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.cyrovo.healthbase.databinding.ActivityChangePassBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovo.healthbase.R.layout.activity_change_pass, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then goes through bind, so the tag check applies here as well.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.healthbase.R.layout.activity_change_pass, null, false), bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag does not mark it as the root of activity_change_pass. This keeps
     * slots from another layout from being cast into these fields; the exception message includes
     * the tag that was found.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityChangePassBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.cyrovo.healthbase.databinding.ActivityChangePassBinding(bindingComponent, view);
    }
}
