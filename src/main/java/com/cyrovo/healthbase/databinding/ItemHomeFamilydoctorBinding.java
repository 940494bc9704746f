/*
 * Binds the item_home_familydoctor layout to typed view fields. A static table gives thirteen view
 * ids slots 1–13. The constructor asks mapBindings for a fourteen-slot array, keeps the root from
 * slot 0 in a private field, and casts the other slots into public fields. The static inflate and
 * bind methods all reach the constructor, either through DataBindingUtil or directly. The dirty
 * flag methods only track whether a binding pass is pending, because this layout has no bound
 * variables or expressions.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class ItemHomeFamilydoctorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button btnDocIntroduction;
    @NonNull
    public final TextView docName;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout llAdvise;
    @NonNull
    public final LinearLayout llCommend;
    @NonNull
    public final LinearLayout llFamilyDoctor;
    @NonNull
    public final LinearLayout llHcMyDoc;
    @NonNull
    public final RelativeLayout llNoDoc;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final Button rlvSign;
    @NonNull
    public final TextView tvFamilyDoctor;
    @NonNull
    public final TextView tvUnRead;
    @NonNull
    public final TextView tvWorkForU;

    // view id -> index in the bindings array
    static {
        // Slot numbers are independent of R id values. A view added to this table needs a new slot
        // below the mapBindings count and a matching cast in the constructor.
        sViewsWithIds.put(R.id.ll_no_doc, 1);
        sViewsWithIds.put(R.id.tv_family_doctor, 2);
        sViewsWithIds.put(R.id.btn_doc_introduction, 3);
        sViewsWithIds.put(R.id.tv_work_for_u, 4);
        sViewsWithIds.put(R.id.rlv_sign, 5);
        sViewsWithIds.put(R.id.ll_hc_my_doc, 6);
        sViewsWithIds.put(R.id.ll_family_doctor, 7);
        sViewsWithIds.put(R.id.doc_name, 8);
        sViewsWithIds.put(R.id.ll_advise, 9);
        sViewsWithIds.put(R.id.iv, 10);
        sViewsWithIds.put(R.id.tv_unRead, 11);
        sViewsWithIds.put(R.id.ll_share, 12);
        sViewsWithIds.put(R.id.ll_commend, 13);
    }

    /**
     * Casts run on whatever views the layout holds. If llNoDoc stops being a RelativeLayout, or
     * rlvSign stops being a Button, construction fails with ClassCastException. An id absent from
     * the layout leaves its field null.
     */
    public ItemHomeFamilydoctorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnDocIntroduction = (Button) bindings[3];
        this.docName = (TextView) bindings[8];
        this.iv = (ImageView) bindings[10];
        this.llAdvise = (LinearLayout) bindings[9];
        this.llCommend = (LinearLayout) bindings[13];
        this.llFamilyDoctor = (LinearLayout) bindings[7];
        this.llHcMyDoc = (LinearLayout) bindings[6];
        this.llNoDoc = (RelativeLayout) bindings[1];
        this.llShare = (LinearLayout) bindings[12];
        // The root stays private because it has no id in the table; callers reach it through
        // getRoot. Nulling its tag disables the tag check in bind for this view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlvSign = (Button) bindings[5];
        this.tvFamilyDoctor = (TextView) bindings[2];
        this.tvUnRead = (TextView) bindings[11];
        this.tvWorkForU = (TextView) bindings[4];
        setRootTag(root);
        // Must come after setRootTag so the pass requested in invalidateAll runs on a binding
        // already attached to its root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Writes under the object lock so hasPendingBindings and executeBindings see a
                // consistent value.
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
        // Stores nothing; any id and value are reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock ends the pending state. Nothing else runs here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemHomeFamilydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeFamilydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id. The cast holds as long as
        // that id belongs to this layout.
        return (ItemHomeFamilydoctorBinding)DataBindingUtil.<ItemHomeFamilydoctorBinding>inflate(inflater, R.layout.item_home_familydoctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeFamilydoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeFamilydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent drops the root's layout_ attributes, which matters when the
        // row is later added to a list.
        return bind(inflater.inflate(R.layout.item_home_familydoctor, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeFamilydoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeFamilydoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. Any other view, including one
        // already passed to this method, throws here.
        if (!"layout/item_home_familydoctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeFamilydoctorBinding(bindingComponent, view);
    }
}
