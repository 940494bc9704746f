/*
 * Binds the activity_doc_team_member_intro layout: a root ConstraintLayout, a RecyclerView and an
 * included view_actionbar binding held as title. The constructor maps the tree into a three-slot
 * array, marks title as contained and calls invalidateAll. From then on, mDirtyFlags, locked on
 * this object, tracks whether a rebind is due. executeBindings clears the flags and runs title's
 * bindings. bind refuses any root whose tag is not this layout's name.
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

import com.cyrovo.familydr.R;

public class ActivityDocTeamMemberIntroBinding extends ViewDataBinding {
    /**
     * Three slots: 0 for the root, 1 for the include and 2 for the RecyclerView mapped below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);


    static {
        sIncludes.setIncludes(0, new String[] {"view_actionbar"}, new int[] {1}, new int[] {R.layout.view_actionbar});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlv_docs_team_member, 2);
    }
    // views
    @NonNull
    public final RecyclerView rlvDocsTeamMember;
    @Nullable
    public final com.cyrovo.health.databinding.ViewActionbarBinding title;

    public ActivityDocTeamMemberIntroBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The root comes from slot 0 and loses its layout tag, which setRootTag then replaces with
        // this binding.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlvDocsTeamMember = (RecyclerView) bindings[2];
        this.title = (com.cyrovo.health.databinding.ViewActionbarBinding) bindings[1];
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings answers true until the next
                // executeBindings; title is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then title's pending state; true from either makes
        // the whole answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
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
        // Only local field 0, title, is observed, matching the 1 passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.cyrovo.health.databinding.ViewActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.cyrovo.health.databinding.ViewActionbarBinding Title, int fieldId) {
        switch (fieldId) {
            case 0:
                // A change with field id 0 adds bit 0x1, so flags of 0x2 become 0x3 and stay
                // nonzero until executed.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the same lock used by invalidateAll and onChangeTitle, then runs
        // title's pending bindings. The flags start with all bits set until invalidateAll writes
        // 0x2.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: title
    flag mapping end*/
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    @NonNull
    public static ActivityDocTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDocTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the caller's parent and attach choice. The
        // two-argument inflate instead uses no parent and goes through the tag check in bind.
        return android.databinding.DataBindingUtil.<ActivityDocTeamMemberIntroBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_doc_team_member_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDocTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDocTeamMemberIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_doc_team_member_intro, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDocTeamMemberIntroBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDocTeamMemberIntroBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's name string exactly; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/activity_doc_team_member_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDocTeamMemberIntroBinding(bindingComponent, view);
    }
}
