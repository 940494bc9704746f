/*
 * Binds a list screen whose root includes the shared action bar layout, exposed as llTitle, along
 * with a recycler view, an add text, a bottom row and a save button. A factory inflates or
 * receives the view and bind checks its tag. The constructor then has mapBindings fill a 6-slot
 * array, casts each slot, and calls invalidateAll to schedule a first pass. The action bar binding
 * is observed as local field 0, so a change it reports with field id 0 sets bit 0x1 and makes this
 * binding pending. Every binding step is also passed on to llTitle.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;

public class ActivityPhrListBinding extends ViewDataBinding {
    
    /**
     * Six slots: the root in 0, the include in 1, and ids in 2 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include goes under the root (slot 0), its binding fills slot 1, and its layout comes
        // from this module's R.
        sIncludes.setIncludes(0, new String[] {"view_actionbar"}, new int[] {1}, new int[] {R.layout.view_actionbar});
        sViewsWithIds.put(R.id.rl_phr, 2);
        sViewsWithIds.put(R.id.tv_add_phr, 3);
        // One id comes from another R class; the slot number still has to match the cast in the
        // constructor.
        sViewsWithIds.put(com.cyrovo.vip.R.id.rlv_next, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    @NonNull
    public final Button btnSave;
    /**
     * Nested action bar binding, filled from slot 1 and never null once the constructor has
     * returned.
     */
    @Nullable
    public final ViewActionbarBinding llTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The id rl_phr resolves to a RecyclerView, and it is cast as one in slot 2.
     */
    @NonNull
    public final RecyclerView rlPhr;
    @NonNull
    public final RelativeLayout rlvNext;
    @NonNull
    public final TextView tvAddPhr;
    /**
     * Two bits: 0x1 for a change reported by llTitle and 0x2 for invalidateAll. Starting at -1
     * keeps everything pending until the first run.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, replacing any pending 0x1, then passes the invalidation down to
            // llTitle.
            mDirtyFlags = 2;
        }
        llTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while only the nested title binding has work.
        if (llTitle.hasPendingBindings()) {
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
        // Local field 0 is llTitle, the single observed field declared by passing 1 to super.
        switch (localFieldId) {
            case 0 :
                return onChangeLlTitle((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTitle(ViewActionbarBinding LlTitle, int fieldId) {
        // Field id 0 is the only one that marks this binding dirty; others return false.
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
        // Runs llTitle's pending bindings within this pass, while the flags copied above go
        // unread.
        executeBindingsOn(llTitle);
    }

    public ActivityPhrListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[5];
        this.llTitle = (ViewActionbarBinding) bindings[1];
        // Registers llTitle as nested, so the calls above can reach it.
        setContainedBinding(this.llTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag once it has been found.
        this.mboundView0.setTag(null);
        this.rlPhr = (RecyclerView) bindings[2];
        this.rlvNext = (RelativeLayout) bindings[4];
        this.tvAddPhr = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityPhrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.cyrovo.vip.R, while the include and most view ids use
        // com.cyrovo.healthbase.R.
        return (ActivityPhrListBinding)DataBindingUtil.<ActivityPhrListBinding>inflate(inflater, com.cyrovo.vip.R.layout.activity_phr_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhrListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_phr_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhrListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhrListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker passes; anything else throws with the tag that
        // was found.
        if (!"layout/activity_phr_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhrListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): llTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
