/*
 * Binds the doctor speciality layout, exposing its text view and toggle button as public fields
 * and keeping the root private. An id-to-slot table lets mapBindings place both children, and the
 * constructor casts the slots into the fields. The static inflate overloads and bind all produce
 * the binding through the constructor, bind only after the root's marker tag matches. With no
 * variables, executeBindings only clears the dirty flag that construction set.
 */
package com.cyrovo.discovery.databinding;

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
import android.widget.ToggleButton;

import com.cyrovo.discovery.R;

/**
 * Binding for the doctor's speciality block: its text and the fold toggle shown when the text is
 * longer than the folded lines.
 */
public class LayoutDoctorGoodAtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Pairs each child id with its slot: R.id.tv_doctor_good_at goes to 1 and R.id.btn_fold to
        // 2, while slot 0 is kept for the root. These numbers must agree with the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_doctor_good_at, 1);
        sViewsWithIds.put(R.id.btn_fold, 2);
    }

    @NonNull
    public final ToggleButton btnFold;
    /**
     * The root stays private, and callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDoctorGoodAt;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    /**
     * Three slots hold the root plus the two ids from the table. bindings[2] is cast to
     * ToggleButton, so the view under btn_fold must be one, or a ClassCastException follows. A
     * missing id leaves its field null.
     */
    public LayoutDoctorGoodAtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnFold = (ToggleButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag bind tested, so this view cannot pass bind again.
        this.mboundView0.setTag(null);
        this.tvDoctorGoodAt = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and
        // executeBindings, and requestRebind schedules the rebind.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags is the only effect: the text and toggle state set by callers are
            // left as they are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDoctorGoodAtBinding>inflate(inflater, R.layout.layout_doctor_good_at, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the root's layout_ attributes unresolved, and bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.layout_doctor_good_at, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDoctorGoodAtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first equals turns a null tag into a false result, which leads to this
        // RuntimeException rather than a NullPointerException.
        if (!"layout/layout_doctor_good_at_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDoctorGoodAtBinding(bindingComponent, view);
    }
}
