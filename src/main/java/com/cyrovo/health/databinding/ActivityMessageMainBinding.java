/*
 * Data binding for the activity_message_main layout: a LinearLayout root with a THTitleBar and
 * three included item_message_list rows, for health adviser, system and service messages. Each
 * row's binding is a child, and when a row reports a change with field id 0 it sets its own dirty
 * bit here. invalidateAll, hasPendingBindings and executeBindings walk the three children in the
 * same order: health adviser, then system, then service. executeBindings clears the flags and runs
 * the three children.
 */
package com.cyrovo.health.databinding;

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

import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.health.R;

public class ActivityMessageMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ItemMessageListBinding layoutHealthAdviser;
    @Nullable
    public final ItemMessageListBinding layoutServiceMessage;
    @Nullable
    public final ItemMessageListBinding layoutSystemMessage;
    @NonNull
    public final THTitleBar titleBar;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Five slots: root 0, the three included rows 1 to 3, and the title bar 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The same layout is included three times, and the arrays pair the includes with slots 1,
        // 2 and 3 in this order.
        sIncludes.setIncludes(0, new String[]{"item_message_list", "item_message_list", "item_message_list"}, new int[]{1, 2, 3}, new int[]{R.layout.item_message_list, R.layout.item_message_list, R.layout.item_message_list});
        sViewsWithIds = new SparseIntArray();
        // The title bar is looked up by id into slot 4 and takes no expressions.
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    private long mDirtyFlags = -1;

    public ActivityMessageMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, one for each included row; their ids 0 to 2 are the
        // localFieldId values that onFieldChange dispatches.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 1 is the health adviser row, slot 3 the service row and slot 2 the system row, so
        // the field order here does not follow slot order.
        this.layoutHealthAdviser = (ItemMessageListBinding) bindings[1];
        setContainedBinding(this.layoutHealthAdviser);
        this.layoutServiceMessage = (ItemMessageListBinding) bindings[3];
        setContainedBinding(this.layoutServiceMessage);
        this.layoutSystemMessage = (ItemMessageListBinding) bindings[2];
        setContainedBinding(this.layoutSystemMessage);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (THTitleBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit for the binding itself; bits 0x1 to 0x4 belong to the rows.
            mDirtyFlags = 0x8L;
        }
        // Each row is invalidated as well, so all three refresh together with the parent.
        layoutHealthAdviser.invalidateAll();
        layoutSystemMessage.invalidateAll();
        layoutServiceMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit here, including one set by a row change, counts as pending before the
            // rows are asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHealthAdviser.hasPendingBindings()) {
            return true;
        }
        if (layoutSystemMessage.hasPendingBindings()) {
            return true;
        }
        if (layoutServiceMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map 0 to system, 1 to service and 2 to health adviser, matching bits 0x1, 0x2
        // and 0x4, and any other id returns false. For example, a change from the service row
        // arrives as localFieldId 1; with fieldId 0, mDirtyFlags goes from 0 to 0x2, so
        // hasPendingBindings then returns true.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutSystemMessage((ItemMessageListBinding) object, fieldId);
            case 1:
                return onChangeLayoutServiceMessage((ItemMessageListBinding) object, fieldId);
            case 2:
                return onChangeLayoutHealthAdviser((ItemMessageListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutSystemMessage(ItemMessageListBinding LayoutSystemMessage, int fieldId) {
        // Only field id 0 marks the row dirty; any other field id is ignored and returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLayoutServiceMessage(ItemMessageListBinding LayoutServiceMessage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // The OR keeps any bits already set by the other rows or by invalidateAll.
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLayoutHealthAdviser(ItemMessageListBinding LayoutHealthAdviser, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so a row change during the run is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children run in the same order as in invalidateAll.
        executeBindingsOn(layoutHealthAdviser);
        executeBindingsOn(layoutSystemMessage);
        executeBindingsOn(layoutServiceMessage);
    }

    @NonNull
    public static ActivityMessageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessageMainBinding>inflate(inflater, R.layout.activity_message_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_message_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_message_main, including one with a null tag,
        // by raising a RuntimeException.
        if (!"layout/activity_message_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutSystemMessage
        flag 1 (0x2L): layoutServiceMessage
        flag 2 (0x4L): layoutHealthAdviser
        flag 3 (0x8L): null
    flag mapping end*/
}
