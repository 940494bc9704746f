/*
 * Binds the views of the ihealth choose activity layout, holding typed fields for the manual and
 * auto choices, their labels, a tip, an image and the included action bar. Unlike a layout with no
 * observed fields, this one watches the included title binding as local field 0. A change it
 * reports sets a dirty bit, and executeBindings then re-executes the title. The inflate and bind
 * factories all reach the constructor only after the layout tag check.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;

public class ActivityIhealthChooseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView autoText;
    @NonNull
    public final View btnAuto;
    @NonNull
    public final View btnManual;
    @NonNull
    public final TextView manualText;
    /**
     * Bit value 1 records a change reported by title; bit value 2 is set by invalidateAll. Both
     * are cleared by executeBindings under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView mechine;
    @NonNull
    public final TextView tip;
    @Nullable
    public final ViewActionbarBinding title;

    static {
        // 8 slots: 0 is the root ConstraintLayout, 1 is the included view_actionbar binding, and 2
        // to 7 are the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // btnManual and btnAuto come from another module's R class and are cast to plain View in
        // the constructor.
        sViewsWithIds.put(com.cyrovo.health.R.id.btnManual, 2);
        sViewsWithIds.put(com.cyrovo.health.R.id.btnAuto, 3);
        sViewsWithIds.put(R.id.manualText, 4);
        sViewsWithIds.put(R.id.autoText, 5);
        sViewsWithIds.put(R.id.tip, 6);
        sViewsWithIds.put(R.id.mechine, 7);
    }

    public ActivityIhealthChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observed field, index 0, used for the title binding in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Returns the views under root at the slot indexes above; each cast below depends on the
        // layout keeping those types.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.autoText = (TextView) bindings[5];
        this.btnAuto = (View) bindings[3];
        this.btnManual = (View) bindings[2];
        this.manualText = (TextView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        this.mechine = (ImageView) bindings[7];
        this.tip = (TextView) bindings[6];
        this.title = (ViewActionbarBinding) bindings[1];
        // Registers title as an included binding owned by this one.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind with bit value 2, then also invalidates title.
            this.mDirtyFlags = 2;
        }
        this.title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state is checked only after this object's lock is released.
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted without being stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id is not observed and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ViewActionbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(ViewActionbarBinding Title, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other fieldId returns false, leaving the
        // flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit value 1 without clearing a pending full rebind (bit value 2).
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears all bits atomically; a title change that arrives afterwards sets
            // bit value 1 again for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only binding work is executing title's own pending bindings.
        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityIhealthChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIhealthChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns its binding, attaching to root when
        // asked.
        return (ActivityIhealthChooseBinding) DataBindingUtil.inflate(inflater, com.cyrovo.health.R.layout.activity_ihealth_choose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIhealthChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIhealthChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; bind then checks the tag.
        View inflate = inflater.inflate(com.cyrovo.health.R.layout.activity_ihealth_choose, null, false);
        return bind(inflate, bindingComponent);
    }

    @NonNull
    public static ActivityIhealthChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIhealthChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_ihealth_choose carries this tag. Any other view throws a
        // RuntimeException naming the tag it found.
        if ("layout/activity_ihealth_choose_0".equals(view.getTag())) {
            return new ActivityIhealthChooseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
