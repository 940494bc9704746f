/*
 * Gives typed access to the views of activity_health_report_detail: an included view_actionbar
 * header held as a child ViewActionbarBinding, plus grouped rows for type, time, name, remark and
 * photos, the last holding an ImageList and a count label. The constructor has mapBindings fill
 * seventeen slots, links the header, clears the root's marker tag and invalidates everything.
 * mDirtyFlags holds value 2 after invalidateAll and gains bit 1 when onFieldChange reports a
 * header change, and executeBindings clears both before forwarding to the header. No variables are
 * bound, so setVariable stores nothing.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.widget.ImageList;

public class ActivityHealthReportDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewActionbarBinding header;
    @NonNull
    public final ImageList imageList;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final LinearLayout photoLayout;
    @NonNull
    public final TextView remark;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final TextView time;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final TextView timeTitle;
    @NonNull
    public final TextView tvImageCount;
    @NonNull
    public final EditText type;
    @NonNull
    public final RelativeLayout typeLayout;
    @NonNull
    public final TextView typeTitle;
    private long mDirtyFlags = -1L;

    static {
        // The table size matches the seventeen binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 0, the root, includes view_actionbar, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"view_actionbar"}, new int[]{1}, new int[]{R.layout.view_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 16 are found by id; the ids come from this module's R, from com.cyrovo.vip.R
        // and, for time, from com.faceunity.R.
        sViewsWithIds.put(R.id.typeLayout, 2);
        sViewsWithIds.put(R.id.typeTitle, 3);
        sViewsWithIds.put(R.id.type, 4);
        sViewsWithIds.put(R.id.timeLayout, 5);
        sViewsWithIds.put(R.id.timeTitle, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(com.faceunity.R.id.time, 8);
        sViewsWithIds.put(R.id.nameLayout, 9);
        sViewsWithIds.put(com.cyrovo.vip.R.id.nameTitle, 10);
        sViewsWithIds.put(com.cyrovo.vip.R.id.name, 11);
        sViewsWithIds.put(R.id.remarkLayout, 12);
        sViewsWithIds.put(com.cyrovo.vip.R.id.remark, 13);
        sViewsWithIds.put(R.id.photoLayout, 14);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_image_count, 15);
        // imageList takes the last slot, 16, which is why the array needs 17 entries.
        sViewsWithIds.put(com.cyrovo.vip.R.id.imageList, 16);
    }

    public ActivityHealthReportDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot is reserved, matching localFieldId 0 routed to onChangeHeader.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.header = (ViewActionbarBinding) bindings[1];
        // Linking the header as a child lets invalidation and pending checks reach it.
        this.setContainedBinding(this.header);
        this.imageList = (ImageList) bindings[16];
        this.ivArrow = (ImageView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag after bind has already validated it.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[11];
        this.nameLayout = (RelativeLayout) bindings[9];
        this.nameTitle = (TextView) bindings[10];
        this.photoLayout = (LinearLayout) bindings[14];
        this.remark = (TextView) bindings[13];
        this.remarkLayout = (LinearLayout) bindings[12];
        // time must be a TextView in the layout under that id, or this cast throws
        // ClassCastException.
        this.time = (TextView) bindings[8];
        this.timeLayout = (RelativeLayout) bindings[5];
        this.timeTitle = (TextView) bindings[6];
        this.tvImageCount = (TextView) bindings[15];
        // type is the only EditText in this set; the other value views are TextViews.
        this.type = (EditText) bindings[4];
        this.typeLayout = (RelativeLayout) bindings[2];
        this.typeTitle = (TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full refresh, separate from bit 1 for a header change.
            this.mDirtyFlags = 2L;
        }

        // The header is invalidated too, so both refresh together.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header counts even when this binding's own flags are zero.
        if (this.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Only localFieldId 0 routes to the header handler; every other id yields false.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeHeader((ViewActionbarBinding) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeHeader(ViewActionbarBinding header, int fieldId) {
        // Only fieldId 0 is treated as a change; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is ORed in so an earlier value 2 from invalidateAll survives, giving 3
                // until the next pass.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing under the lock means a change arriving mid-pass sets bits for
            // the following pass.
            this.mDirtyFlags = 0L;
        }

        // Runs the header's pending work outside the lock, after this binding's flags are cleared.
        executeBindingsOn(this.header);
    }

    @NonNull
    public static ActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the marker tag and builds the binding.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_health_report_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil.inflate, which applies root and attachToRoot and returns
        // the binding for this layout.
        return (ActivityHealthReportDetailBinding) DataBindingUtil.inflate(inflater, com.cyrovo.vip.R.layout.activity_health_report_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHealthReportDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthReportDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's marker tag and reports the tag it actually
        // carries.
        if (!"layout/activity_health_report_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityHealthReportDetailBinding(bindingComponent, view);
        }
    }
}
