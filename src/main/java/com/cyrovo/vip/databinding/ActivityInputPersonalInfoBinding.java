/*
 * Binds the personal-info input screen. At construction it looks up its views and three included
 * sub-layouts: an action bar and two personal-info rows. It tracks which included bindings have
 * changed in a dirty-flag mask, where bits 1, 2 and 4 mark the action bar, sex row and birthday
 * row, and bit 8 marks a full invalidation. The static inflate and bind factories create
 * instances, the constructor maps views and calls invalidateAll, and executeBindings later clears
 * the mask and forwards to each included binding. The layout declares no variables of its own, so
 * no data values are written into views here.
 */
package com.cyrovo.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.vip.R;

public class ActivityInputPersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewActionbarBinding layoutActionBar;
    @Nullable
    public final ItemInputPersonalInfoBinding layoutBirthday;
    @NonNull
    public final RelativeLayout layoutName;
    @Nullable
    public final ItemInputPersonalInfoBinding layoutSex;
    @NonNull
    public final LinearLayout llWillActivate;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvNameAsterisk;
    @NonNull
    public final TextView tvNameKey;
    @NonNull
    public final EditText tvNameValue;
    @NonNull
    public final TextView tvWillActivate;

    static {
        // Ten binding slots: index 0 is the root, 1 to 3 are the included layouts, and 4 to 9 are
        // the views looked up by id.
        sIncludes = new IncludedLayouts(10);
        // Both personal-info includes use the same layout file, so slots 2 and 3 differ only by
        // position; the constructor assigns slot 2 to the sex row and slot 3 to the birthday row.
        sIncludes.setIncludes(0, new String[]{"view_actionbar", "item_input_personal_info", "item_input_personal_info"}, new int[]{1, 2, 3}, new int[]{R.layout.view_actionbar, R.layout.item_input_personal_info, R.layout.item_input_personal_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_name, 4);
        sViewsWithIds.put(R.id.tv_name_key, 5);
        sViewsWithIds.put(R.id.tv_name_asterisk, 6);
        sViewsWithIds.put(R.id.tv_name_value, 7);
        sViewsWithIds.put(R.id.ll_will_activate, 8);
        sViewsWithIds.put(R.id.tv_will_activate, 9);
    }

    public ActivityInputPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Marks every bit dirty until invalidateAll below narrows the mask to the full-rebind bit
        // 8.
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree once and fills the array by the slot numbers set up in
        // the static block, so each cast below must match the view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutActionBar = (ViewActionbarBinding) bindings[1];
        setContainedBinding(this.layoutActionBar);
        this.layoutBirthday = (ItemInputPersonalInfoBinding) bindings[3];
        setContainedBinding(this.layoutBirthday);
        this.layoutName = (RelativeLayout) bindings[4];
        this.layoutSex = (ItemInputPersonalInfoBinding) bindings[2];
        setContainedBinding(this.layoutSex);
        this.llWillActivate = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag, which bind checks, is cleared once the root has been mapped.
        this.mboundView0.setTag(null);
        this.tvNameAsterisk = (TextView) bindings[6];
        this.tvNameKey = (TextView) bindings[5];
        this.tvNameValue = (EditText) bindings[7];
        this.tvWillActivate = (TextView) bindings[9];
        // Stores this binding on the root view, so later lookups of that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only this binding's own bit; the included bindings are invalidated separately
            // in the next lines, and then one rebind is requested.
            this.mDirtyFlags = 8;
        }
        this.layoutActionBar.invalidateAll();
        this.layoutSex.invalidateAll();
        this.layoutBirthday.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this screen too.
        if (this.layoutActionBar.hasPendingBindings() || this.layoutSex.hasPendingBindings() || this.layoutBirthday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as handled without storing
        // anything.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order given to the superclass: 0 is the action bar, 1 the
        // sex row and 2 the birthday row; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutActionBar((ViewActionbarBinding) object, fieldId);
            case 1:
                return onChangeLayoutSex((ItemInputPersonalInfoBinding) object, fieldId);
            case 2:
                return onChangeLayoutBirthday((ItemInputPersonalInfoBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutActionBar(ViewActionbarBinding layoutActionBar, int fieldId) {
        // Only field id 0, a change of the whole included binding, is tracked; other field ids
        // report no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records the action bar, alongside bit 2 for the sex row and bit 4 for the
            // birthday row below.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLayoutSex(ItemInputPersonalInfoBinding layoutSex, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLayoutBirthday(ItemInputPersonalInfoBinding layoutBirthday, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The mask is read and cleared under the lock, so anything flagged during the pass
            // below stays for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each included binding runs its own pending bindings in this order: action bar, sex row,
        // birthday row.
        executeBindingsOn(this.layoutActionBar);
        executeBindingsOn(this.layoutSex);
        executeBindingsOn(this.layoutBirthday);
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the inflated root.
        return (ActivityInputPersonalInfoBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_input_personal_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the result, so the root gets no layout params
        // from a parent.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_input_personal_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted; any other tag, including
        // none, throws with the tag in the message.
        if ("layout/activity_input_personal_info_0".equals(view.getTag())) {
            return new ActivityInputPersonalInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
