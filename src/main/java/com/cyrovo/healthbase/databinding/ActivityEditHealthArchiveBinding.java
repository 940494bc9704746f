/*
 * Gives typed access to the views of the activity_edit_health_archive layout and nests the binding
 * of its included common_title header. The static tables assign each id and the include to a slot
 * that mapBindings fills. The constructor casts each slot into a field. Bit 0x1 of mDirtyFlags
 * tracks changes reported by the title binding, and bit 0x2 marks a full rebind; executeBindings
 * clears both and runs the title's bindings.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovo.healthbase.R;

public class ActivityEditHealthArchiveBinding extends ViewDataBinding {
    /**
     * Fifteen slots: slot 0 is the root, slot 1 is the title include, and slots 2 to 14 are the
     * views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Unlike the other layouts, the include here sits directly in the root (slot 0), and its
        // binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
        // Each entry maps an id to its slot; the constructor's casts use these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_sex, 3);
        sViewsWithIds.put(R.id.tv_birthday, 4);
        sViewsWithIds.put(R.id.tv_pmh_title, 5);
        sViewsWithIds.put(R.id.ll_pmh_no, 6);
        sViewsWithIds.put(R.id.tb_pmh_no, 7);
        sViewsWithIds.put(R.id.ll_pmh_yes, 8);
        sViewsWithIds.put(R.id.tb_pmh_yes, 9);
        sViewsWithIds.put(R.id.ll_pmh_detail, 10);
        sViewsWithIds.put(R.id.tv_pmh_detail, 11);
        sViewsWithIds.put(R.id.tv_pmh_edit, 12);
        sViewsWithIds.put(com.cyrovo.vip.R.id.rlv_next, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
    }
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.LinearLayout llPmhDetail;
    @NonNull
    public final android.widget.LinearLayout llPmhNo;
    @NonNull
    public final android.widget.LinearLayout llPmhYes;
    /**
     * Included title binding, registered as a child so changes in it reach onFieldChange as slot
     * 0.
     */
    @Nullable
    public final com.cyrovo.healthbase.databinding.CommonTitleBinding llTitle;
    /**
     * Root LinearLayout from slot 0; it is private because it has no id entry.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlvNext;
    @NonNull
    public final android.widget.ToggleButton tbPmhNo;
    @NonNull
    public final android.widget.ToggleButton tbPmhYes;
    @NonNull
    public final com.cyrovo.common.widget.MapTextView tvBirthday;
    @NonNull
    public final com.cyrovo.common.widget.MapTextView tvName;
    @NonNull
    public final android.widget.TextView tvPmhDetail;
    @NonNull
    public final android.widget.TextView tvPmhEdit;
    @NonNull
    public final android.widget.TextView tvPmhTitle;
    @NonNull
    public final com.cyrovo.common.widget.MapTextView tvSex;
    // runtime 
    private long mDirtyFlags = -1L;


    public ActivityEditHealthArchiveBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, used only by the title include.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button)bindings[14];
        this.llPmhDetail = (android.widget.LinearLayout)bindings[10];
        this.llPmhNo = (android.widget.LinearLayout)bindings[6];
        this.llPmhYes = (android.widget.LinearLayout)bindings[8];
        this.llTitle = (com.cyrovo.healthbase.databinding.CommonTitleBinding)bindings[1];
        setContainedBinding(this.llTitle);
        this.rootLayout = (android.widget.LinearLayout)bindings[0];
        // Clears the tag on the root; setRootTag below then attaches this binding to it.
        this.rootLayout.setTag(null);
        this.rlvNext = (android.widget.RelativeLayout)bindings[13];
        this.tbPmhNo = (android.widget.ToggleButton)bindings[7];
        this.tbPmhYes = (android.widget.ToggleButton)bindings[9];
        this.tvBirthday = (com.cyrovo.common.widget.MapTextView)bindings[4];
        this.tvName = (com.cyrovo.common.widget.MapTextView)bindings[2];
        this.tvPmhDetail = (android.widget.TextView)bindings[11];
        this.tvPmhEdit = (android.widget.TextView)bindings[12];
        this.tvPmhTitle = (android.widget.TextView)bindings[5];
        this.tvSex = (com.cyrovo.common.widget.MapTextView)bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x2, dropping any other pending bits, then invalidates the
     * title and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        llTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or the title binding has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only slot 0 is routed; any other slot returns false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlTitle((com.cyrovo.healthbase.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true so a rebind is scheduled; any other field id is
     * ignored.
     */
    private boolean onChangeLlTitle(com.cyrovo.healthbase.databinding.CommonTitleBinding llTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock before the pass, so later changes are kept for the
     * next pass. The only work done is running the title's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llTitle);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates this layout through DataBindingUtil, optionally attaching it to root, and returns
     * the binding it creates.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovo.vip.R.layout.activity_edit_health_archive, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and passes the view to bind, so the tag check applies here as well.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_edit_health_archive, null, false), bindingComponent);
    }
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged as the root of activity_edit_health_archive. Any other view makes
     * it throw a RuntimeException whose message includes the tag actually found.
     */
    @NonNull
    public static com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_edit_health_archive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding(bindingComponent, view);
    }
}
