/*
 * Holds typed references to the four views of common_title: the root relative layout, a back area
 * and two text views. An inflate or bind factory ends in the constructor, which copies the views
 * out of the mapBindings array by slot. No variables, includes or observed fields exist, so the
 * dirty flag only notes a due rebind; invalidateAll sets it and executeBindings clears it, both
 * under the instance lock.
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
 * Binding for common_title, the title bar with a back area, a centred title and a right-hand action.
 */
public class CommonTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 in listed order, with the root at 0, give the array of 4 used by the
        // constructor.
        sViewsWithIds.put(R.id.rl_common_back, 1);
        sViewsWithIds.put(R.id.tv_common_text, 2);
        sViewsWithIds.put(R.id.tv_common_other, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlCommonBack;
    @NonNull
    public final android.widget.TextView tvCommonOther;
    @NonNull
    public final android.widget.TextView tvCommonText;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public CommonTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the matched root tag means bind will reject this same view later.
        this.mboundView0.setTag(null);
        this.rlCommonBack = (android.widget.RelativeLayout) bindings[1];
        this.tvCommonOther = (android.widget.TextView) bindings[3];
        this.tvCommonText = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view for later lookup from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: the layout has no variables or includes to mark apart.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first rebind, since the flags start with all bits set.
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
        // With no observed fields, a change report never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resetting the flags is all this rebind does, as no view takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A parent gives the root its layout parameters; attachToRoot decides whether the root is
        // also added to it.
        return DataBindingUtil.<CommonTitleBinding>inflate(inflater, R.layout.common_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.common_title, null, false), bindingComponent);
    }

    @NonNull
    public static CommonTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than this layout's untouched root, including one already bound, throws
        // with its tag in the message.
        if (!"layout/common_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonTitleBinding(bindingComponent, view);
    }
}
