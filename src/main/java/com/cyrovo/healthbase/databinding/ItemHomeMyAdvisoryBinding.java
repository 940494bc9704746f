/*
 * Binds the item_home_my_advisory layout to typed view fields. A static table maps twenty-six view
 * ids to slots 1–26. The constructor has mapBindings fill a 27-slot array from the inflated tree.
 * It then casts each slot into a field, with the root from slot 0 held privately. Each inflate
 * overload and each bind overload ends in that constructor, and bind first checks the root's
 * layout tag. With no bound variables or expressions, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit under the object lock.
 */
package com.cyrovo.healthbase.databinding;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.widget.THSpandTextView;

public class ItemHomeMyAdvisoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final ConstraintLayout clAsk;
    @NonNull
    public final ConstraintLayout clMyQuestion;
    @NonNull
    public final FrameLayout flHistory;
    @NonNull
    public final ImageView ivDoctor;
    @NonNull
    public final ImageView ivIconAsk;
    @NonNull
    public final ImageView ivIconHistory;
    @NonNull
    public final ImageView ivUnRead;
    @NonNull
    public final LinearLayout llDefaultQa;
    @NonNull
    public final LinearLayout llMoreAdvisories;
    @NonNull
    public final ConstraintLayout llMyAdvisory;
    @NonNull
    public final LinearLayout llSelectQa;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAdvisoryHistory;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvDoctorName;
    @NonNull
    public final TextView tvDoctorTitle;
    @NonNull
    public final TextView tvHandpick;
    @NonNull
    public final TextView tvHandpickContent;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvOnlineRequest;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvSeeAnswer;
    @NonNull
    public final TextView tvSeeAnswer2;
    @NonNull
    public final TextView tvUseful;
    @NonNull
    public final TextView tvValidDate;
    @NonNull
    public final THSpandTextView tvValidTimes;
    @NonNull
    public final View vCenter;

    // view id -> index in the bindings array
    static {
        // Slots run from 1 up to 26 without gaps. The constructor reads each slot once, and the
        // count 27 passed to mapBindings is the highest slot plus one for the root.
        sViewsWithIds.put(R.id.ll_my_advisory, 1);
        sViewsWithIds.put(R.id.v_center, 2);
        sViewsWithIds.put(R.id.cl_my_question, 3);
        sViewsWithIds.put(R.id.fl_history, 4);
        sViewsWithIds.put(R.id.iv_icon_history, 5);
        sViewsWithIds.put(R.id.iv_unRead, 6);
        sViewsWithIds.put(R.id.tv_history, 7);
        sViewsWithIds.put(R.id.tv_advisory_history, 8);
        sViewsWithIds.put(R.id.cl_ask, 9);
        sViewsWithIds.put(R.id.iv_icon_ask, 10);
        sViewsWithIds.put(R.id.tv_online_request, 11);
        sViewsWithIds.put(R.id.tv_valid_times, 12);
        sViewsWithIds.put(R.id.ll_more_advisories, 13);
        sViewsWithIds.put(R.id.tv_handpick, 14);
        sViewsWithIds.put(R.id.tv_valid_date, 15);
        sViewsWithIds.put(R.id.ll_select_qa, 16);
        sViewsWithIds.put(R.id.tv_handpick_content, 17);
        // tv_read and tv_doctor_name below resolve from com.cyrovo.vip.R and must match the ids
        // present in this layout.
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_read, 18);
        sViewsWithIds.put(R.id.tv_useful, 19);
        sViewsWithIds.put(R.id.tv_seeAnswer, 20);
        sViewsWithIds.put(R.id.iv_doctor, 21);
        sViewsWithIds.put(com.cyrovo.vip.R.id.tv_doctor_name, 22);
        sViewsWithIds.put(R.id.tv_doctor_title, 23);
        sViewsWithIds.put(R.id.tv_department, 24);
        sViewsWithIds.put(R.id.tv_seeAnswer2, 25);
        sViewsWithIds.put(R.id.ll_default_qa, 26);
    }

    public ItemHomeMyAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: tvDoctorName sits in slot 22 and tvSeeAnswer2 in slot 25. Both fit the
        // 27-element array. A new view at slot 27 would need the count raised to 28.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.clAsk = (ConstraintLayout) bindings[9];
        this.clMyQuestion = (ConstraintLayout) bindings[3];
        this.flHistory = (FrameLayout) bindings[4];
        this.ivDoctor = (ImageView) bindings[21];
        this.ivIconAsk = (ImageView) bindings[10];
        this.ivIconHistory = (ImageView) bindings[5];
        this.ivUnRead = (ImageView) bindings[6];
        this.llDefaultQa = (LinearLayout) bindings[26];
        this.llMoreAdvisories = (LinearLayout) bindings[13];
        // The view with id ll_my_advisory is cast to ConstraintLayout, not LinearLayout. Changing
        // its type in the layout means changing this cast and the field type together.
        this.llMyAdvisory = (ConstraintLayout) bindings[1];
        this.llSelectQa = (LinearLayout) bindings[16];
        // Slot 0 is the root, which mapBindings finds by its layout tag rather than by id.
        // Clearing that tag makes a repeated direct bind of the same view throw.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdvisoryHistory = (TextView) bindings[8];
        this.tvDepartment = (TextView) bindings[24];
        this.tvDoctorName = (TextView) bindings[22];
        this.tvDoctorTitle = (TextView) bindings[23];
        this.tvHandpick = (TextView) bindings[14];
        this.tvHandpickContent = (TextView) bindings[17];
        this.tvHistory = (TextView) bindings[7];
        this.tvOnlineRequest = (TextView) bindings[11];
        this.tvRead = (TextView) bindings[18];
        this.tvSeeAnswer = (TextView) bindings[20];
        this.tvSeeAnswer2 = (TextView) bindings[25];
        this.tvUseful = (TextView) bindings[19];
        this.tvValidDate = (TextView) bindings[15];
        // The custom THSpandTextView cast requires the layout to declare that class for
        // tv_valid_times; a plain TextView there would throw ClassCastException.
        this.tvValidTimes = (THSpandTextView) bindings[12];
        // A plain View cast accepts any widget type placed at v_center.
        this.vCenter = (View) bindings[2];
        // Registers this binding on the root. invalidateAll then requests the first pass, which
        // only clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting the single bit, rather than OR-ing into existing bits, is enough because
                // no other bits are used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the lock that executeBindings and invalidateAll also hold.
            // The answer is current for the moment of the call only.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing anything, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field changed, so no rebind is
        // queued.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them in one locked step. A later invalidateAll sets the bit
        // again and requests another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemHomeMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, if attachToRoot is true, adds the view to root
        // before building the binding.
        return (ItemHomeMyAdvisoryBinding)DataBindingUtil.<ItemHomeMyAdvisoryBinding>inflate(inflater, R.layout.item_home_my_advisory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeMyAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are ignored. The result still goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_home_my_advisory, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeMyAdvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeMyAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check compares the view's tag with the layout's fixed tag string. A mismatch,
        // including a null tag, throws RuntimeException with the tag found.
        if (!"layout/item_home_my_advisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeMyAdvisoryBinding(bindingComponent, view);
    }
}
