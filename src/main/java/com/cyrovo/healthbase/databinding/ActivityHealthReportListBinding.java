/*
 * Wraps the inflated report-list layout: a root LinearLayout with an empty-state view, an included
 * view_actionbar layout, and a RelativeLayout that holds a refresh view, a RecyclerView and an add
 * button. The static tables tell mapBindings which of seven slots each view lands in, and the
 * constructor casts those slots into the public fields. mDirtyFlags records whether a rebind is
 * due: invalidateAll and title changes set bits, and executeBindings clears them and passes the
 * rebind on to the included title binding. Every static inflate and bind path ends in the
 * constructor.
 */
package com.cyrovo.healthbase.databinding;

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
import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;

public class ActivityHealthReportListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Value 1 marks a change reported by the title binding and value 2 a full invalidation; zero
     * means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView addBtn;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final RelativeLayout rlvListExamreport;
    @Nullable
    public final ViewActionbarBinding title;
    @Nullable
    public final View layoutEmpty;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Seven slots: 0 is the root, 1 the empty view, 2 the include, and 3 to 6 the views
        // registered by id below, so the size must grow with any new entry.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Ties slot 2 to the view_actionbar layout included directly under the root (slot 0).
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{2}, new int[]{R.layout.view_actionbar});
        sViewsWithIds.put(R.id.layout_empty, 1);
        // These ids come from com.cyrovo.vip.R rather than this module's R, so they must resolve
        // to the ids in the inflated layout.
        sViewsWithIds.put(com.cyrovo.vip.R.id.rlv_list_examreport, 3);
        sViewsWithIds.put(com.cyrovo.vip.R.id.refreshView, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.recycleView, 5);
        sViewsWithIds.put(com.cyrovo.vip.R.id.add_btn, 6);
    }

    public ActivityHealthReportListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observer slot, which the title binding uses as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // -1 sets every bit until invalidateAll at the end of the constructor narrows it to 2.
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addBtn = (ImageView) bindings[6];
        this.layoutEmpty = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[5];
        this.refreshView = (XRefreshView) bindings[4];
        this.rlvListExamreport = (RelativeLayout) bindings[3];
        this.title = (ViewActionbarBinding) bindings[2];
        // Registers the include so its changes come back through onFieldChange with local id 0.
        this.setContainedBinding(this.title);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The included binding is invalidated as well, so the action bar rebinds in the same pass
        // as this layout.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With this binding's own flags clear, the pending state still depends on the included
        // title.
        return this.title.hasPendingBindings();
    }

    /**
     * No variables are declared, so any id is ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeTitle((ViewActionbarBinding)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Only fieldId 0 marks the title dirty: flags at 0 after a rebind become 1, and flags at 2
     * with an invalidation pending become 3. Any other id returns false and sets nothing.
     */
    private boolean onChangeTitle(ViewActionbarBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset under the lock, so a change that arrives afterwards
            // sets a fresh bit for the next pass.
            this.mDirtyFlags = 0L;
        }

        // This layout binds no expressions of its own; the only work is rebinding the included
        // title.
        ViewDataBinding.executeBindingsOn(this.title);
    }

    @NonNull
    public static ActivityHealthReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHealthReportListBinding)DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.activity_health_report_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHealthReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the result through bind's tag
        // check.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_health_report_list, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHealthReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout throws RuntimeException instead
        // of being wrapped.
        if (!"layout/activity_health_report_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHealthReportListBinding(bindingComponent, view);
        }
    }
}
