/*
 * Binds the "my evaluations" screen: an empty-state layout and image, a pull-to-refresh
 * XRefreshView wrapping the evaluation RecyclerView, and the shared action bar nested as a child
 * binding. Static tables tell mapBindings where each view lands, and the constructor casts six
 * slots into fields, registers the child and marks everything dirty. inflate() and bind() both end
 * in the constructor once the root tag matches this layout. Because there are no variables, a
 * rebind only resets the flag and runs the action bar binding's pending work.
 */
package com.cyrovo.familydr.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.familydr.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivityMyEvaluationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView evaluationList;
    @NonNull
    public final ImageView ivNoEvaluation;
    private long mDirtyFlags = -1;
    @Nullable
    private final ViewActionbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final RelativeLayout rlNoEvaluation;

    static {
        // Six slots: root at 0, action bar binding at 1, then the empty-state layout, its image,
        // the refresh view and the list at 2 through 5.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        // The root at index 0 holds one include, view_actionbar, and its binding goes into slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each value is the slot the constructor reads back, so changing one here requires
        // changing the matching cast.
        sparseIntArray.put(R.id.rl_no_evaluation, 2);
        sViewsWithIds.put(R.id.iv_no_evaluation, 3);
        sViewsWithIds.put(R.id.refreshView, 4);
        sViewsWithIds.put(R.id.evaluation_list, 5);
    }

    public ActivityMyEvaluationBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Walks the inflated tree once and returns the array that the casts below index into.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.evaluationList = (RecyclerView) mapBindings[5];
        this.ivNoEvaluation = (ImageView) mapBindings[3];
        ViewActionbarBinding viewActionbarBinding = (ViewActionbarBinding) mapBindings[1];
        this.mboundView0 = viewActionbarBinding;
        // Registers this binding as the action bar binding's parent, so the child's rebinds are
        // driven from here.
        setContainedBinding(viewActionbarBinding);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.mboundView01 = linearLayout;
        // Removes the layout tag bind() matched on the root, so a repeat bind() on it throws.
        linearLayout.setTag((Object) null);
        this.refreshView = (XRefreshView) mapBindings[4];
        this.rlNoEvaluation = (RelativeLayout) mapBindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the instance lock, like the reset in executeBindings, so the two writes
            // never interleave.
            this.mDirtyFlags = 1;
        }
        // Invalidating the child keeps both bindings dirty together until the next pass.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; any pending work in the action bar binding also counts.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as handled and the value is discarded, since no variable fields
        // exist.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Nothing here sets the list, refresh view or empty state; the pass only forwards to the
        // action bar binding.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityMyEvaluationBinding) DataBindingUtil.inflate(layoutInflater, com.cyrovo.mine.R.layout.activity_my_evaluation, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then hands the root to bind() for the tag check.
        return bind(layoutInflater.inflate(com.cyrovo.mine.R.layout.activity_my_evaluation, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMyEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root with a different or null tag is rejected by the exception below, which reports
        // the tag it found.
        if ("layout/activity_my_evaluation_0".equals(view.getTag())) {
            return new ActivityMyEvaluationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
