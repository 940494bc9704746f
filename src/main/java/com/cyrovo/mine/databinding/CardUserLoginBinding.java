/*
 * Binds a layout that has no variables, no includes and no id-mapped views, so the constructor
 * maps only the root LinearLayout. invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty flag under the instance lock. No code here pushes data into views, so a
 * rebind changes nothing on screen. Every inflate overload ends in DataBindingUtil.inflate or in
 * bind(View, component), which checks the root's layout tag before constructing.
 */
package com.cyrovo.mine.databinding;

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

import com.cyrovo.mine.R;

/**
 * Binding for card_user_login, the signed-in user card. No caller reads a view from it.
 */
public class CardUserLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are null, so mapBindings gets no include or id information and only the
        // tagged root lands in the array.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the one flag used.
     */
    private long mDirtyFlags = -1L;

    public CardUserLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 1 holds just slot 0, the root. It must equal the number of mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has been used by bind's check and by mapBindings, so the plain tag
        // is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the root is mapped and tagged before the first rebind is requested. It
        // narrows the flag from -1 to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit: 1 means a rebind is pending and 0 means bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Nothing is observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag under the lock. The copied value is unused because the layout
        // has no expressions, so a run only marks the binding clean.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CardUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach choice to the library along with this layout's id.
        return DataBindingUtil.<CardUserLoginBinding>inflate(inflater, R.layout.card_user_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as a
        // direct bind.
        return bind(inflater.inflate(R.layout.card_user_login, null, false), bindingComponent);
    }

    @NonNull
    public static CardUserLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardUserLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not carrying exactly this tag, including a null tag, makes the method throw a
        // RuntimeException before construction.
        if (!"layout/card_user_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardUserLoginBinding(bindingComponent, view);
    }
}
