/*
 * Wraps the inflated advisory-list layout: a root RelativeLayout with an included common_title
 * layout, a refresh view around a RecyclerView, and an empty-state group made of an image, text
 * and a button. The static tables give mapBindings eight slots, and the constructor casts them
 * into fields and registers the include as a contained binding. mDirtyFlags holds a pending-rebind
 * mask that invalidateAll and title changes set and executeBindings clears before it forwards the
 * rebind to the title. The static inflate and bind methods all end in the constructor after a
 * layout-tag check.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.healthbase.R;

public class ActivityMyAdvisoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Value 1 marks a title change and value 2 a full invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnMyAdvisoryEmpty;
    @NonNull
    public final ImageView ivMyAdvisoryEmpty;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final RelativeLayout rlMyAdvisoryEmpty;
    @NonNull
    public final RecyclerView rvMyAdvisoryList;
    @Nullable
    public final CommonTitleBinding title;
    @NonNull
    public final TextView tvMyAdvisoryEmpty;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Eight slots: 0 is the root, 1 the include, and 2 to 7 the views registered by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Ties slot 1 to the common_title layout included directly under the root (slot 0).
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{R.layout.common_title});
        // The refresh view's id comes from com.cyrovo.vip.R while the other ids come from this
        // module's R, and each must match an id in the inflated layout.
        sViewsWithIds.put(com.cyrovo.vip.R.id.refreshView, 2);
        sViewsWithIds.put(R.id.rv_my_advisory_list, 3);
        sViewsWithIds.put(R.id.rl_my_advisory_empty, 4);
        sViewsWithIds.put(R.id.iv_my_advisory_empty, 5);
        sViewsWithIds.put(R.id.tv_my_advisory_empty, 6);
        sViewsWithIds.put(R.id.btn_my_advisory_empty, 7);
    }

    public ActivityMyAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observer slot, used by the title as local field 0.
        super(bindingComponent, root, 1);
        // -1 sets every bit until invalidateAll at the end of the constructor narrows it to 2.
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnMyAdvisoryEmpty = (Button) bindings[7];
        this.ivMyAdvisoryEmpty = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.refreshView = (XRefreshView) bindings[2];
        this.rlMyAdvisoryEmpty = (RelativeLayout) bindings[4];
        this.rvMyAdvisoryList = (RecyclerView) bindings[3];
        this.title = (CommonTitleBinding) bindings[1];
        // Registers the include so its changes come back through onFieldChange with local id 0.
        this.setContainedBinding(this.title);
        this.tvMyAdvisoryEmpty = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidating the title too means a full refresh also redraws the header.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With this binding's own flags clear, a pending title rebind still counts.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is ignored and true is returned.
        return true;
    }

    /**
     * Local id 0 is the only observed field (the title); any other id is not tracked.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeTitle((CommonTitleBinding)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Only fieldId 0 counts: flags at 0 become 1, and flags at 2 become 3, so a pending
     * invalidation is kept. Other ids leave the flags as they are and return false.
     */
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The read and reset happen together under the lock, so a change arriving later sets a
            // fresh bit.
            this.mDirtyFlags = 0L;
        }

        // Nothing in this layout is bound to expressions, so the rebind consists only of the
        // included title's own bindings.
        ViewDataBinding.executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both the layout id here and in the next overload come from com.cyrovo.vip.R.
        return (ActivityMyAdvisoryBinding) DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.activity_my_advisory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the result through bind's tag
        // check.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_my_advisory, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout throws RuntimeException instead
        // of being wrapped.
        if (!"layout/activity_my_advisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMyAdvisoryBinding(bindingComponent, view);
        }
    }
}
