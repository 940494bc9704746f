/*
 * Binds the views of the activity_all_patient_comments layout to typed fields and drives the ac
 * binding included in it. bind checks the root view's tag, then the constructor maps the tree into
 * a nine-slot array, casts each slot into a field and calls invalidateAll. No variables of its own
 * are bound. The only state is mDirtyFlags, guarded by synchronized(this): invalidateAll and
 * onChangeAc set it, and executeBindings clears it before running ac's bindings.
 */
package com.cyrovo.familydr.databinding;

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

import com.andview.refreshview.XRefreshView;
import com.cyrovo.familydr.R;

public class ActivityAllPatientCommentsBinding extends ViewDataBinding {
    /**
     * Nine slots match indexes 0 to 8 used below. Index 0 is the root, whose include named
     * view_actionbar lands in slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);


    static {
        sIncludes.setIncludes(0, new String[] {"view_actionbar"}, new int[] {1}, new int[] {R.layout.view_actionbar});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 2 to 8, which the constructor reads back with casts. A slot
        // number changed here must change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_evaluation_list, 2);
        sViewsWithIds.put(R.id.refreshView, 3);
        sViewsWithIds.put(R.id.rcl_all_comments, 4);
        sViewsWithIds.put(R.id.rl_evaluate, 5);
        sViewsWithIds.put(com.cyrovo.mine.R.id.bindButton, 6);
        sViewsWithIds.put(R.id.ll_no_evaluation, 7);
        sViewsWithIds.put(com.cyrovo.mine.R.id.btn_go_evaluate, 8);
    }
    // views
    @NonNull
    public final Button bindButton;
    @NonNull
    public final Button btnGoEvaluate;
    @NonNull
    public final LinearLayout llNoEvaluation;
    @NonNull
    public final RecyclerView rclAllComments;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final RelativeLayout rlEvaluate;
    @NonNull
    public final RelativeLayout rlEvaluationList;
    @Nullable
    public final com.cyrovo.health.databinding.ViewActionbarBinding ac;

    public ActivityAllPatientCommentsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, is the count of observed local fields; onFieldChange handles only
        // id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ac = (com.cyrovo.health.databinding.ViewActionbarBinding) bindings[1];
        setContainedBinding(this.ac);
        this.bindButton = (Button) bindings[6];
        this.btnGoEvaluate = (Button) bindings[8];
        this.llNoEvaluation = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout-name tag that bind checked; setRootTag below then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.rclAllComments = (RecyclerView) bindings[4];
        this.refreshView = (XRefreshView) bindings[3];
        this.rlEvaluate = (RelativeLayout) bindings[5];
        this.rlEvaluationList = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value, so hasPendingBindings answers true until executeBindings runs.
                // The ac binding is invalidated as well before a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        ac.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, pending work inside ac still makes the answer
        // true.
        if (ac.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is ac, per the flag mapping; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAc((com.cyrovo.health.databinding.ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAc(com.cyrovo.health.databinding.ViewActionbarBinding Ac, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Field id 0 ORs in bit 0x1. For example, flags at 0 become 0x1, and flags at
                    // invalidateAll's 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use. A change arriving after
        // this point sets them again for the next pass. The field starts with every bit set until
        // the constructor's invalidateAll replaces it with 0x2.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(ac);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: ac
    flag mapping end*/
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public static ActivityAllPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAllPatientCommentsBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_all_patient_comments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAllPatientCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_all_patient_comments, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAllPatientCommentsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllPatientCommentsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's name string is accepted. Any other tag, null
        // included, ends in a RuntimeException naming the tag found.
        if (!"layout/activity_all_patient_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllPatientCommentsBinding(bindingComponent, view);
    }
}
