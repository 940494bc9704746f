/*
 * Holds typed references to the twelve views of activity_vip_login, among them two recycler views,
 * a button, an image, an expiry text and a cover view. The inflate and bind factories end in the
 * constructor, which fills each field from the slot mapBindings assigns it. Nothing is bound by
 * expression, so the dirty flag only records that a rebind is due: invalidateAll sets it,
 * executeBindings clears it, and both hold the instance lock.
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

import com.cyrovo.healthbase.R;

/**
 * Binding for activity_vip_login: the member card part (rlVipLayout) and the non-member part
 * (activityVipLl), of which the screen shows one.
 */
public class ActivityVipLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the listed order, 1 to 11, with the root at 0, so the array passed to
        // mapBindings is 12 long.
        sViewsWithIds.put(R.id.rl_vip_layout, 1);
        sViewsWithIds.put(R.id.viplogin_roundImg, 2);
        sViewsWithIds.put(R.id.viplogin_expiresTime, 3);
        sViewsWithIds.put(R.id.morevipright, 4);
        // Slot 5 holds preDiagnose_recyclerview and slot 7 servicelistbyid_listView; both are
        // recycler views, so swapping the two would still cast without error and wire the wrong
        // list.
        sViewsWithIds.put(R.id.preDiagnose_recyclerview, 5);
        sViewsWithIds.put(R.id.activity_vip_ll, 6);
        sViewsWithIds.put(R.id.servicelistbyid_listView, 7);
        sViewsWithIds.put(R.id.service_sector, 8);
        sViewsWithIds.put(R.id.service_sector_1, 9);
        sViewsWithIds.put(R.id.becomevip_button, 10);
        sViewsWithIds.put(R.id.cover_view, 11);
    }

    @NonNull
    public final android.widget.LinearLayout activityVipLl;
    @NonNull
    public final android.widget.Button becomevipButton;
    @NonNull
    public final android.view.View coverView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout morevipright;
    @NonNull
    public final android.support.v7.widget.RecyclerView preDiagnoseRecyclerview;
    @NonNull
    public final android.widget.RelativeLayout rlVipLayout;
    @NonNull
    public final android.widget.LinearLayout serviceSector;
    @NonNull
    public final android.widget.LinearLayout serviceSector1;
    @NonNull
    public final android.support.v7.widget.RecyclerView servicelistbyidListView;
    @NonNull
    public final android.widget.TextView viploginExpiresTime;
    @NonNull
    public final android.widget.ImageView viploginRoundImg;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityVipLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, as the layout declares nothing to watch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must match its
        // sViewsWithIds entry, as bindings[6] does for activity_vip_ll.
        this.activityVipLl = (android.widget.LinearLayout) bindings[6];
        this.becomevipButton = (android.widget.Button) bindings[10];
        this.coverView = (android.view.View) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once matched, which makes a second bind on this view
        // fail.
        this.mboundView0.setTag(null);
        this.morevipright = (android.widget.LinearLayout) bindings[4];
        this.preDiagnoseRecyclerview = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rlVipLayout = (android.widget.RelativeLayout) bindings[1];
        this.serviceSector = (android.widget.LinearLayout) bindings[8];
        this.serviceSector1 = (android.widget.LinearLayout) bindings[9];
        this.servicelistbyidListView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.viploginExpiresTime = (android.widget.TextView) bindings[3];
        this.viploginRoundImg = (android.widget.ImageView) bindings[2];
        // Stores this binding on the root view so the view can lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the whole layout, as there is nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings first runs, since the flags start
            // with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag reset is the only work a rebind does for this layout.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVipLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVipLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root gets that parent's layout parameters and is attached only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityVipLoginBinding>inflate(inflater, R.layout.activity_vip_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVipLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVipLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vip_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVipLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVipLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_vip_login carries this tag; any other view, or this root after
        // binding, throws with its tag in the message.
        if (!"layout/activity_vip_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipLoginBinding(bindingComponent, view);
    }
}
