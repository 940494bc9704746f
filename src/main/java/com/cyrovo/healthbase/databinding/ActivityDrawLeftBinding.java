/*
 * Gives typed access to the activity_draw_left layout, a header plus six copies of one included
 * item layout, each with its own child binding. The constructor fills the fields from the slot
 * array that mapBindings builds from the two static tables. It then registers the six item
 * bindings as children. mDirtyFlags has one bit per child plus a full-rebind bit, and every
 * lifecycle method below forwards to all six children.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ActivityDrawLeftBinding extends ViewDataBinding {
    /**
     * Twelve slots: slot 0 is the root menu, slot 1 is the container, slots 2 to 7 are the six
     * includes, and slots 8 to 11 are the header views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        // All six includes sit inside the slot-1 container and use the same view_left_item layout,
        // so the three arrays must stay the same length and in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"view_left_item", "view_left_item", "view_left_item", "view_left_item", "view_left_item", "view_left_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.view_left_item, R.layout.view_left_item, R.layout.view_left_item, R.layout.view_left_item, R.layout.view_left_item, R.layout.view_left_item});
        // Header views are looked up by id into slots 8 to 11; reordering these numbers would
        // break the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 8);
        sViewsWithIds.put(R.id.iv_head_icon_login, 9);
        sViewsWithIds.put(R.id.txt_name, 10);
        sViewsWithIds.put(R.id.txt_number, 11);
    }
    /**
     * item1 to item6 are the included rows in slots 2 to 7, in that order.
     */
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item1;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item2;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item3;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item4;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item5;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLeftItemBinding item6;
    public final android.widget.ImageView ivHeadIconLogin;
    public final android.widget.RelativeLayout layoutHeader;
    /**
     * Root view of the layout, cast from slot 0.
     */
    public final android.widget.LinearLayout leftMenu;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView txtName;
    public final android.widget.TextView txtNumber;
    // runtime 
    private long mDirtyFlags = -1L;


    public ActivityDrawLeftBinding(DataBindingComponent bindingComponent, View root) {
        // Six local observer slots, one per included item, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.item1 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[2];
        setContainedBinding(this.item1);
        this.item2 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[3];
        setContainedBinding(this.item2);
        this.item3 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[4];
        setContainedBinding(this.item3);
        this.item4 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[5];
        setContainedBinding(this.item4);
        this.item5 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[6];
        setContainedBinding(this.item5);
        this.item6 = (com.cyrovo.healthbase.databinding.ViewLeftItemBinding)bindings[7];
        setContainedBinding(this.item6);
        this.ivHeadIconLogin = (android.widget.ImageView)bindings[9];
        this.layoutHeader = (android.widget.RelativeLayout)bindings[8];
        // Clearing the tag on the root and container leaves the root's binding tag to setRootTag
        // below.
        this.leftMenu = (android.widget.LinearLayout)bindings[0];
        this.leftMenu.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.txtName = (android.widget.TextView)bindings[10];
        this.txtNumber = (android.widget.TextView)bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40, the bit above the six per-item bits. It then invalidates every
     * item before scheduling a single rebind for this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        item5.invalidateAll();
        item6.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any item has pending work, checking items in order 1
     * to 6. It returns false only when all seven checks find nothing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        if (item5.hasPendingBindings()) {
            return true;
        }
        if (item6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The slot-to-item order is 6, 4, 5, 2, 3, 1, not numeric, and each handler sets a different
     * bit. For example, localFieldId 3 calls onChangeItem2, which sets 0x8; slot 5 calls
     * onChangeItem1, which sets 0x20. Any slot outside 0 to 5 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem6((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
            case 1 :
                return onChangeItem4((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
            case 2 :
                return onChangeItem5((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
            case 3 :
                return onChangeItem2((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
            case 4 :
                return onChangeItem3((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
            case 5 :
                return onChangeItem1((com.cyrovo.healthbase.databinding.ViewLeftItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangeItemN handler reacts only to field id 0. Its bit is 0x1 here, then 0x2, 0x4,
     * 0x8, 0x10 and 0x20 for the handlers that follow. All six bits together equal 0x3F, which
     * never overlaps the 0x40 set by invalidateAll.
     */
    private boolean onChangeItem6(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem4(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem5(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem3(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem1(com.cyrovo.healthbase.databinding.ViewLeftItemBinding Item1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears all flags under the lock, then runs each item's pending bindings in order 1
     * to 6. The flags are not consulted, so every item gets the call on every pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(item1);
        executeBindingsOn(item2);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
        executeBindingsOn(item5);
        executeBindingsOn(item6);
    }
    /**
     * Lets DataBindingUtil inflate and optionally attach the layout to root, returning the binding
     * it creates.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovo.healthbase.R.layout.activity_draw_left, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then builds the binding through bind, which also checks the tag.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.healthbase.R.layout.activity_draw_left, null, false), bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException with the actual tag unless view is the root of activity_draw_left,
     * so a wrong view is never cast slot by slot into these fields.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_draw_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding(bindingComponent, view);
    }
}
