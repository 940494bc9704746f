/*
 * Binds the family doctor screen's layout to three tab containers and an included action bar.
 * Construction maps the views into slots, adopts the action bar as a child binding and asks for a
 * first pass. The binding has no variables, so each pass just clears its flag and runs the action
 * bar's bindings. bind checks the root's tag before constructing, and the inflate methods go
 * through bind or DataBindingUtil.
 */
package com.cyrovo.vip.databinding;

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

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.vip.R;

/**
 * Binding for the family doctor service screen: the action bar and the three package tabs.
 */
public class ActivityFamilyDoctorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root LinearLayout, 1 the action bar included inside it, and 2 to 4
        // the tabs.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_1, 2);
        sViewsWithIds.put(R.id.tab_2, 3);
        sViewsWithIds.put(R.id.tab_3, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ViewActionbarBinding mboundView1;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final LinearLayout tab3;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityFamilyDoctorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The tab casts below read slots 2, 3 and 4, so reordering the ids in the static block
        // would hand each field a different tab.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewActionbarBinding) bindings[1];
        // Registers the action bar as a child, tying its passes to this binding.
        setContainedBinding(this.mboundView1);
        this.tab1 = (LinearLayout) bindings[2];
        this.tab2 = (LinearLayout) bindings[3];
        this.tab3 = (LinearLayout) bindings[4];
        setRootTag(root);
        // Last on purpose, because invalidateAll dereferences mboundView1, which is set only a few
        // lines earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the included action bar as well, since its flags are kept apart from
        // mDirtyFlags.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the action bar alone still reports true.
        if (mboundView1.hasPendingBindings()) {
            return true;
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
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped under the lock, so an invalidation that lands afterwards leaves a new
            // nonzero flag and triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of a pass is to run the action bar's pending bindings.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityFamilyDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding in one step, using the
        // parent for layout params.
        return DataBindingUtil.<ActivityFamilyDoctorBinding>inflate(inflater, R.layout.activity_family_doctor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; the view then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_family_doctor, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyDoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, e.g. the root of another layout, and
        // names the tag it found.
        if (!"layout/activity_family_doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFamilyDoctorBinding(bindingComponent, view);
    }
}
