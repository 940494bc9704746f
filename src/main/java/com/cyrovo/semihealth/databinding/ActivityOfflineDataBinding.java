/*
 * Holds typed references to the views of an offline data screen, with a list, a count label, an
 * upload button and an empty-state panel, plus one included action bar. The static block places
 * the root in slot 0, the action bar in slot 1 and six views with ids in slots 2 to 7 of the array
 * that mapBindings fills. The constructor casts those slots into fields, links the action bar as a
 * contained binding and queues a first pass through invalidateAll. Only the action bar is
 * observed: a change in it sets bit 0x1, and executeBindings clears the flags and rebinds it.
 * Instances come from the static inflate and bind methods.
 */
package com.cyrovo.semihealth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.semihealth.R;

public class ActivityOfflineDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ViewActionbarBinding actionBar;
    @NonNull
    public final Button btnUploadAll;
    @NonNull
    public final ConstraintLayout clEmpty;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlBtn;
    @NonNull
    public final TextView tvCount;
    /**
     * Pending-work bits: 0x1 means the action bar changed, 0x2 a full refresh; the starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // 8 slots in total, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The action bar is included under the root (slot 0) and takes slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(com.cyrovo.vip.R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.rlBtn, 4);
        sViewsWithIds.put(com.cyrovo.health.R.id.btnUploadAll, 5);
        sViewsWithIds.put(R.id.clEmpty, 6);
        sViewsWithIds.put(R.id.ivEmpty, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1, the full-refresh bit; it replaces any earlier bits because the action
            // bar is invalidated right after.
            mDirtyFlags = 2;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any own bit is set or the action bar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the action bar, is observed, matching the count of 1 given to super;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ViewActionbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBar(ViewActionbarBinding ActionBar, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id leaves the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change reported during the
            // rebind set a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The action bar is the only thing rebound here.
        executeBindingsOn(actionBar);
    }

    public ActivityOfflineDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills the 8-slot array; the casts below rely on the slot numbers set in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBar = (ViewActionbarBinding) bindings[1];
        setContainedBinding(this.actionBar);
        this.btnUploadAll = (Button) bindings[5];
        this.clEmpty = (ConstraintLayout) bindings[6];
        this.ivEmpty = (ImageView) bindings[7];
        // The root has no public field; its layout tag is cleared so the marker string no longer
        // sits on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rlBtn = (RelativeLayout) bindings[4];
        this.tvCount = (TextView) bindings[2];
        // Ties this binding to the root view before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can take the parent's layout parameters and be
        // attached when attachToRoot is true.
        return (ActivityOfflineDataBinding) DataBindingUtil.<ActivityOfflineDataBinding>inflate(inflater, com.cyrovo.health.R.layout.activity_offline_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the tag.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.activity_offline_data, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOfflineDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfflineDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not tagged with this layout's marker; a null tag fails the check
        // without a NullPointerException because equals is called on the literal.
        if (!"layout/activity_offline_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfflineDataBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
