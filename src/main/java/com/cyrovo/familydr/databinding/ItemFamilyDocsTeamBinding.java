/*
 * Maps the three id-bearing views of item_family_docs_team to public fields, so a caller sets the
 * picture, name and rate itself. The layout has no variables, so the dirty-flag methods only track
 * one pending, empty rebind. The static inflate overloads either go through DataBindingUtil or
 * inflate directly and call bind, which checks the root's layout tag before constructing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;

/**
 * Binding for one family-doctor team row: the team picture, name and praise rate. The whole row
 * opens the team page.
 */
public class ItemFamilyDocsTeamBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings returns; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_icon, 1);
        sViewsWithIds.put(R.id.team_name, 2);
        sViewsWithIds.put(R.id.team_positive_ratio, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView teamIcon;
    @NonNull
    public final TextView teamName;
    @NonNull
    public final TextView teamPositiveRatio;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ItemFamilyDocsTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root plus the three mapped views, and the casts below rely on
        // those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root has no id and is kept only to clear its layout tag; setRootTag then links the
        // view to this binding.
        this.mboundView0.setTag(null);
        this.teamIcon = (ImageView) bindings[1];
        this.teamName = (TextView) bindings[2];
        this.teamPositiveRatio = (TextView) bindings[3];
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until executeBindings runs.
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
        // No observable fields are bound, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the only work, since no view property is bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFamilyDocsTeamBinding>inflate(inflater, R.layout.item_family_docs_team, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, attachment is skipped, and the view goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_family_docs_team, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyDocsTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set only on this layout's root and is cleared by the constructor, so any
        // other view, or a root already bound, throws.
        if (!"layout/item_family_docs_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFamilyDocsTeamBinding(bindingComponent, view);
    }
}
