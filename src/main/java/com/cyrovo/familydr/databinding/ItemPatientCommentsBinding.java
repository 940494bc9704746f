/*
 * Wraps an inflated item_patient_comments tree and exposes its nine child views: avatar, name,
 * sex, rating bar, date, report entry, comment text, fold switch and reply mark. A static table
 * assigns each child id a slot, and mapBindings fills a ten-entry array by those slots. The
 * constructor casts that array into the public fields, and every inflate and bind helper reaches
 * that constructor. No variables are declared, so callers fill and wire the views themselves. The
 * dirty flag only shows whether the first scheduled pass has run.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrovo.familydr.R;

/**
 * Binding for one patient comment: avatar, name, sex, stars, date, the foldable comment text, the
 * fold switch, the report entry and the "doctor replied" mark.
 */
public class ItemPatientCommentsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the order of the views in this table, and slot 0 stays for the root.
        // Adding a view means a new slot here, a larger count in mapBindings and a new cast in the
        // constructor.
        sViewsWithIds.put(R.id.iv_p, 1);
        sViewsWithIds.put(R.id.tv_p_name, 2);
        sViewsWithIds.put(R.id.tv_p_sex, 3);
        sViewsWithIds.put(R.id.rb_p_star, 4);
        sViewsWithIds.put(R.id.tv_notification_date_time, 5);
        sViewsWithIds.put(R.id.report, 6);
        sViewsWithIds.put(R.id.tv_p_comment, 7);
        sViewsWithIds.put(R.id.fold, 8);
        sViewsWithIds.put(R.id.tv_dap, 9);
    }

    @NonNull
    public final TextView fold;
    @NonNull
    public final ImageView ivP;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar rbPStar;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView tvDap;
    @NonNull
    public final TextView tvNotificationDateTime;
    @NonNull
    public final TextView tvPComment;
    @NonNull
    public final TextView tvPName;
    @NonNull
    public final TextView tvPSex;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ItemPatientCommentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, one per table entry plus the root; a count smaller than the highest slot
        // would leave the later casts out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; each cast must match the view type at
        // its slot, or construction fails with ClassCastException.
        this.fold = (TextView) bindings[8];
        this.ivP = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once it is bound, so bind refuses the same view a
        // second time.
        this.mboundView0.setTag(null);
        this.rbPStar = (RatingBar) bindings[4];
        this.report = (TextView) bindings[6];
        this.tvDap = (TextView) bindings[9];
        this.tvNotificationDateTime = (TextView) bindings[5];
        this.tvPComment = (TextView) bindings[7];
        this.tvPName = (TextView) bindings[2];
        this.tvPSex = (TextView) bindings[3];
        // Stores this binding on the root view, so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // Starts with the flag set and asks for a rebind, which runs executeBindings on a later
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only zero means nothing is pending; executeBindings is the only method here that
            // sets it back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change is ever reported as one that needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock; with no bound expressions, clearing them
            // is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the new view is added to root; with false root only supplies
        // layout parameters.
        return DataBindingUtil.<ItemPatientCommentsBinding>inflate(inflater, R.layout.item_patient_comments, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPatientCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPatientCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters stay unset until the caller
        // places the view.
        return bind(inflater.inflate(R.layout.item_patient_comments, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPatientCommentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPatientCommentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries this tag until a binding clears it; any other
        // tag, or null, throws.
        if (!"layout/item_patient_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPatientCommentsBinding(bindingComponent, view);
    }
}
