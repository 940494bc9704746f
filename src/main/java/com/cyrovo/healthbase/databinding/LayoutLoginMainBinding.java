/*
 * Gives typed access to the two login text views, the register panel and its next-step view in the
 * layout_login_main layout, and tracks whether a rebind is pending. A static table assigns those
 * four ids to slots 1 to 4 of a five-slot array. The constructor fills the array with mapBindings
 * and casts each slot into a field. All inflate and bind factories end in that constructor. The
 * layout has no variables, so a rebind only clears the dirty flags.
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
 * Binding for layout_login_main, the login landing: WeChat login, account login, and the panel
 * shown after a registration with its next-step button.
 */
public class LayoutLoginMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root RelativeLayout fills slot 0, and these ids take slots 1 to 4. The constructor
        // relies on exactly these indexes: tvWxLogin 1, tvAccountLogin 2, layoutRegisterComp 3,
        // nextStep 4.
        sViewsWithIds.put(R.id.tv_wx_login, 1);
        sViewsWithIds.put(R.id.tv_account_login, 2);
        sViewsWithIds.put(R.id.layout_register_comp, 3);
        sViewsWithIds.put(R.id.nextStep, 4);
    }

    @NonNull
    public final android.widget.RelativeLayout layoutRegisterComp;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.view.View nextStep;
    @NonNull
    public final android.widget.TextView tvAccountLogin;
    @NonNull
    public final android.widget.TextView tvWxLogin;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 0 given to the superclass registers no observed local fields, so onFieldChange has none
     * to handle.
     */
    public LayoutLoginMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and the four mapped views. The count must follow the table, or the
        // casts below will read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutRegisterComp = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so that setRootTag can store this binding on
        // the root.
        this.mboundView0.setTag(null);
        // nextStep is typed as a plain View, so it can be any widget in the layout; callers get
        // only View methods without a further cast.
        this.nextStep = (android.view.View) bindings[4];
        this.tvAccountLogin = (android.widget.TextView) bindings[2];
        this.tvWxLogin = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests the first rebind, so the starting value of -1 is
        // gone by the end of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock orders this write against the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from invalidateAll until executeBindings next clears the flags.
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
        // No observable fields exist, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a later invalidation for the next pass
            // rather than dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attaches the view only when
        // attachToRoot is true.
        return DataBindingUtil.<LayoutLoginMainBinding>inflate(inflater, R.layout.layout_login_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and binds, so the root's layout tag is checked before construction.
        return bind(inflater.inflate(R.layout.layout_login_main, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutLoginMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag causes a RuntimeException that reports the tag
        // it carried.
        if (!"layout/layout_login_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLoginMainBinding(bindingComponent, view);
    }
}
