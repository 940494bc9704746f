/*
 * Wraps an item_team_member_intro row and exposes two text views, one for the doctor's name and
 * one for the title. mapBindings fills three slots from the static id table, and the constructor
 * casts them into tvDoctorName and tvDoctorTitle. All inflate and bind helpers reach that
 * constructor. The layout declares no variables, so the texts are set by whoever holds the
 * binding. The dirty flag only shows whether the first scheduled pass is still due.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;

/**
 * Binding for one team member: the doctor's name and title.
 */
public class ItemTeamMemberIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Name takes slot 1 and title slot 2; slot 0 is kept for the root LinearLayout.
        sViewsWithIds.put(R.id.tv_doctor_name, 1);
        sViewsWithIds.put(R.id.tv_doctor_title, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDoctorName;
    @NonNull
    public final TextView tvDoctorTitle;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ItemTeamMemberIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills three slots in one walk of the tree; the slot numbers must match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag on the root means bind, which checks that tag, refuses this view
        // from now on.
        this.mboundView0.setTag(null);
        this.tvDoctorName = (TextView) bindings[1];
        this.tvDoctorTitle = (TextView) bindings[2];
        // Records this binding on the root view, so the library can return it for that view later.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass never sees an unset field.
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
            // True from construction until executeBindings has run; invalidateAll sets it again.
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
            // Takes and clears the flags under the lock; with no expressions there is nothing more
            // to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the row to root; false only uses root to build the layout
        // parameters.
        return DataBindingUtil.<ItemTeamMemberIntroBinding>inflate(inflater, R.layout.item_team_member_intro, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the row is not attached and its root layout parameters are not applied.
        return bind(inflater.inflate(R.layout.item_team_member_intro, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTeamMemberIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamMemberIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong tag means the view came from another layout or is already bound; either way this
        // throws.
        if (!"layout/item_team_member_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeamMemberIntroBinding(bindingComponent, view);
    }
}
