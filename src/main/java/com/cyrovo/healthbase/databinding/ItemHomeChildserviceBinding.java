/*
 * Binds the item_home_childservice layout to typed view fields. A static table maps seven view ids
 * to slots 1–7. The constructor has mapBindings fill an eight-slot array from the view tree, with
 * the root in slot 0, and casts each slot into a field. Every inflate and bind entry point ends in
 * that constructor. No variables or expressions are bound, so the dirty flag only records whether
 * a rebind is pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.view.EngUltLtExTextView;

public class ItemHomeChildserviceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout llChildCareSubscribe;
    @NonNull
    public final LinearLayout llFamilyDoctor;
    @NonNull
    public final LinearLayout llHcMyDoc;
    @NonNull
    public final LinearLayout llItemChildCare;
    @NonNull
    public final TextView tvBabyName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHospitalName;
    @NonNull
    public final EngUltLtExTextView tvNumber;

    // view id -> index in the bindings array
    static {
        // Each index must equal the slot the constructor reads for that field and stay below the
        // count 8 given to mapBindings. An id put at slot 8 without raising the count would not
        // fit the array.
        sViewsWithIds.put(R.id.ll_child_care_subscribe, 1);
        sViewsWithIds.put(R.id.ll_hc_my_doc, 2);
        sViewsWithIds.put(R.id.ll_family_doctor, 3);
        sViewsWithIds.put(R.id.tv_baby_name, 4);
        sViewsWithIds.put(R.id.tv_hospital_name, 5);
        // This id resolves from com.cyrovo.vip.R, so it must match the id used in the layout or
        // slot 6 stays null.
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_number, 7);
    }

    public ItemHomeChildserviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llChildCareSubscribe = (LinearLayout) bindings[1];
        this.llFamilyDoctor = (LinearLayout) bindings[3];
        this.llHcMyDoc = (LinearLayout) bindings[2];
        this.llItemChildCare = (LinearLayout) bindings[0];
        // Slot 0 is the root. Clearing its layout tag makes a second direct bind call on this same
        // view fail the tag check.
        this.llItemChildCare.setTag(null);
        this.tvBabyName = (TextView) bindings[4];
        this.tvDate = (TextView) bindings[6];
        this.tvHospitalName = (TextView) bindings[5];
        this.tvNumber = (EngUltLtExTextView) bindings[7];
        // Attaches this binding to the root view so the library can find it. invalidateAll then
        // schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit ever set here. Any non-zero value keeps hasPendingBindings
                // true until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to zero under the same lock invalidateAll uses. No view is updated from
        // the value read.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemHomeChildserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeChildserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeChildserviceBinding)DataBindingUtil.<ItemHomeChildserviceBinding>inflate(inflater, R.layout.item_home_childservice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeChildserviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeChildserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the inflater does not apply the root's layout_ attributes. bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.item_home_childservice, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeChildserviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeChildserviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag after inflation. A view from another layout, or one
        // whose tag was already cleared by a direct bind, throws RuntimeException.
        if (!"layout/item_home_childservice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeChildserviceBinding(bindingComponent, view);
    }
}
