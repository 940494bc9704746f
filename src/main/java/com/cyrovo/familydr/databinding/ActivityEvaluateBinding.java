/*
 * Binds the evaluation screen's inflated layout to typed fields, so callers reach the doctor
 * header, rating bar, tag picker, comment box, anonymity toggle and commit controls directly. The
 * static tables tell mapBindings which slot each view lands in. The constructor casts those slots
 * into fields, wires the included action bar as a child binding and marks everything dirty. Both
 * inflate() and bind() reach the constructor only after the root tag matches this layout. With no
 * variables or observed fields, a rebind just clears the flag and forwards to the action bar
 * binding.
 */
package com.cyrovo.familydr.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.familydr.R;
import com.cyrovo.familydr.view.EvaluationTagPickerView;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivityEvaluateBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnAddChild;
    @NonNull
    public final TextView doctorDepartment;
    @NonNull
    public final ImageView doctorHeadImg;
    @NonNull
    public final TextView doctorName;
    @NonNull
    public final TextView doctorTitle;
    @NonNull
    public final EditText etEvaluation;
    @NonNull
    public final EvaluationTagPickerView evaluationTagView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 and
     * executeBindings zeroes it, so non-zero means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout llCommit;
    @NonNull
    public final LinearLayout llEvaluationTagView;
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ToggleButton toggleAnonymous;

    static {
        // Fourteen slots: slot 0 is the root, slot 1 the included action bar binding, and slots 2
        // through 13 the ids put below. Adding an id means raising this count too.
        IncludedLayouts includedLayouts = new IncludedLayouts(14);
        sIncludes = includedLayouts;
        // The root at index 0 holds one include, view_actionbar, whose binding is placed in slot
        // 1.
        includedLayouts.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.cyrovo.mine.R.id.doctor_head_img, 2);
        sViewsWithIds.put(com.cyrovo.vip.R.id.doctor_name, 3);
        sViewsWithIds.put(com.cyrovo.mine.R.id.doctor_department, 4);
        sViewsWithIds.put(com.cyrovo.mine.R.id.doctor_title, 5);
        sViewsWithIds.put(com.cyrovo.mine.R.id.ratingBar, 6);
        sViewsWithIds.put(R.id.ratingText, 7);
        sViewsWithIds.put(R.id.llEvaluationTagView, 8);
        sViewsWithIds.put(com.cyrovo.mine.R.id.evaluationTagView, 9);
        sViewsWithIds.put(R.id.etEvaluation, 10);
        sViewsWithIds.put(R.id.toggle_anonymous, 11);
        sViewsWithIds.put(R.id.ll_commit, 12);
        sViewsWithIds.put(R.id.btn_add_child, 13);
    }

    public ActivityEvaluateBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Zero local fields are watched, which is why onFieldChange has nothing to react to.
        super(dataBindingComponent, view, 0);
        // Walks the tree once; each array slot named in the static tables holds its view, and slot
        // 1 holds the child binding.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.btnAddChild = (TextView) mapBindings[13];
        this.doctorDepartment = (TextView) mapBindings[4];
        this.doctorHeadImg = (ImageView) mapBindings[2];
        this.doctorName = (TextView) mapBindings[3];
        this.doctorTitle = (TextView) mapBindings[5];
        this.etEvaluation = (EditText) mapBindings[10];
        this.evaluationTagView = (EvaluationTagPickerView) mapBindings[9];
        this.llCommit = (RelativeLayout) mapBindings[12];
        this.llEvaluationTagView = (LinearLayout) mapBindings[8];
        ViewActionbarBinding viewActionbarBinding = (ViewActionbarBinding) mapBindings[1];
        this.mboundView0 = viewActionbarBinding;
        // Makes this binding the parent of the action bar binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(viewActionbarBinding);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.mboundView01 = linearLayout;
        // Clears the layout tag that bind() checked on the root, so a later bind() on the same
        // root fails that check.
        linearLayout.setTag((Object) null);
        this.ratingBar = (RatingBar) mapBindings[6];
        this.ratingText = (TextView) mapBindings[7];
        this.toggleAnonymous = (ToggleButton) mapBindings[11];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the instance lock so it cannot interleave with the read-and-reset in
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        // The child is invalidated as well, so the next pass rebinds both.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the lock is released; either this flag or any pending work in the
        // action bar binding counts.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, as there is no variable field to hold
        // it.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The copied flags go unused because no expression depends on them; resetting is what
            // matters.
            this.mDirtyFlags = 0;
        }
        // Runs the action bar binding's pending work as part of this pass.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityEvaluateBinding) DataBindingUtil.inflate(layoutInflater, com.cyrovo.mine.R.layout.activity_evaluate, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then goes through bind() so the tag is verified.
        return bind(layoutInflater.inflate(com.cyrovo.mine.R.layout.activity_evaluate, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Any other tag, including null, ends in the exception below; for example, a root tagged
        // "layout/activity_hospital_list_0" is rejected and named in the message.
        if ("layout/activity_evaluate_0".equals(view.getTag())) {
            return new ActivityEvaluateBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
