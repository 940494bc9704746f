/*
 * Holds typed references to the views of the activity_search_hospital layout and owns its included
 * action bar binding. Those views include an EditText, an ImageView, a RecyclerView, a TextView
 * and nested layouts. The static inflate and bind methods create or check the view tree, the
 * constructor maps it into nine slots using the include and id tables, and each field reads a
 * fixed slot. mDirtyFlags is guarded by synchronizing on this: invalidateAll sets it, and
 * executeBindings clears it and only forwards to the action bar's bindings. No local fields are
 * observed, so field changes never request a rebind.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.familydr.R;
import com.cyrovo.health.databinding.ViewActionbarBinding;

public class ActivitySearchHospitalBinding extends ViewDataBinding {

    /**
     * Nine slots: the root at 0, the RelativeLayout container at 1, the included action bar at 2,
     * and six id-mapped views at 3 to 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This include sits inside slot 1, the container, rather than the root, and its binding
        // lands in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"view_actionbar"},
                new int[]{2},
                new int[]{com.cyrovo.familydr.R.layout.view_actionbar});
        // Each id, taken from the familydr, mine or vip R class, picks the slot its view fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(com.cyrovo.mine.R.id.et_lbs, 4);
        sViewsWithIds.put(com.cyrovo.mine.R.id.delete, 5);
        sViewsWithIds.put(com.cyrovo.mine.R.id.tv_search, 6);
        sViewsWithIds.put(com.cyrovo.vip.R.id.recyclerview, 7);
        sViewsWithIds.put(com.cyrovo.mine.R.id.empty_map, 8);
    }

    // views
    @NonNull
    public final ImageView delete;
    @NonNull
    public final LinearLayout emptyMap;
    @NonNull
    public final EditText etLbs;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout containerLayout;
    @Nullable
    private final ViewActionbarBinding actionBar;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchHospitalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has an id to handle.
        super(bindingComponent, root, 0);
        // Slot numbers must match the casts below; an edit that shifts them makes a cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[5];
        this.emptyMap = (LinearLayout) bindings[8];
        this.etLbs = (EditText) bindings[4];
        this.llSearch = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the container both carried tags read by mapBindings; each is cleared once
        // its slot is filled.
        this.rootLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.actionBar = (ViewActionbarBinding) bindings[2];
        // Makes this binding the child's container, so the action bar's rebind requests go through
        // this binding.
        setContainedBinding(this.actionBar);
        this.recyclerview = (RecyclerView) bindings[7];
        this.tvSearch = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag here, standing for the whole binding.
            mDirtyFlags = 0x1L;
        }
        // Resets the included action bar as well, so both levels are pending before the rebind is
        // scheduled.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clear state of its own still reports pending work when the action bar has some.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables: any id is accepted and true is returned without storing the
        // value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a bit set during the pass
            // marks a new one.
            mDirtyFlags = 0;
        }
        // The only work in the pass is running the included action bar's pending bindings.
        executeBindingsOn(actionBar);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySearchHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout comes from the mine module's resources; attachToRoot decides whether the view
        // joins root.
        return (ActivitySearchHospitalBinding)DataBindingUtil.<ActivitySearchHospitalBinding>inflate(inflater, com.cyrovo.mine.R.layout.activity_search_hospital, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchHospitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check.
        return bind(inflater.inflate(com.cyrovo.mine.R.layout.activity_search_hospital, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchHospitalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchHospitalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/activity_search_hospital_0 is accepted; any other tag
        // throws, with that tag in the message.
        if (!"layout/activity_search_hospital_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchHospitalBinding(bindingComponent, view);
    }
}
