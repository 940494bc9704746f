/*
 * Binds the layout_login_navigation layout and nests the bindings of two included layouts,
 * view_login and view_other_login. The static include table places both includes inside the view
 * at slot 1, and the id table places three more views at slots 4 to 6. The constructor fills a
 * seven-slot array, registers the two child bindings and starts a full invalidation. Dirty bit 0x1
 * records a change in the first include, 0x2 a change in the second, and 0x4 a full invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding and then on both
 * children, so a rebind here also runs the includes' pending work.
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
 * Binding for layout_login_navigation, the account login screen: the account form (viewLogin),
 * the other ways to log in (viewOtherLogin), and the panel shown after a registration.
 */
public class LayoutLoginNavigationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0, the include container at 1, the two includes at 2 and 3, and
        // the three id views at 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 1 is the parent of both includes. They take slots 2 and 3 in the listed order,
        // each inflated from the matching layout resource.
        sIncludes.setIncludes(1, new String[]{"view_login", "view_other_login"}, new int[]{2, 3}, new int[]{R.layout.view_login, R.layout.view_other_login});
        sViewsWithIds = new SparseIntArray();
        // The include slots come first, so the plain id views start at slot 4.
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.layout_register_comp, 5);
        sViewsWithIds.put(R.id.nextStep, 6);
    }

    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.RelativeLayout layoutMain;
    @NonNull
    public final android.widget.RelativeLayout layoutRegisterComp;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.view.View nextStep;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewLoginBinding viewLogin;
    @Nullable
    public final com.cyrovo.healthbase.databinding.ViewOtherLoginBinding viewOtherLogin;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutLoginNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange maps to the two includes.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLeft = (android.widget.ImageView) bindings[4];
        this.layoutMain = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so that setRootTag can store this binding on
        // the root.
        this.layoutMain.setTag(null);
        this.layoutRegisterComp = (android.widget.RelativeLayout) bindings[5];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The include container is reachable only inside this class. Its tag is cleared once it
        // has been mapped.
        this.mboundView1.setTag(null);
        this.nextStep = (android.view.View) bindings[6];
        this.viewLogin = (com.cyrovo.healthbase.databinding.ViewLoginBinding) bindings[2];
        // Ties the child binding to this one so that the child's rebinds are run through this
        // binding.
        setContainedBinding(this.viewLogin);
        this.viewOtherLogin = (com.cyrovo.healthbase.databinding.ViewOtherLoginBinding) bindings[3];
        setContainedBinding(this.viewOtherLogin);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit above the two include bits. Assigning it replaces any pending include
            // bits, and the children are then invalidated directly.
            mDirtyFlags = 0x4L;
        }
        viewLogin.invalidateAll();
        viewOtherLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen, even when this
        // binding's own flags are clear.
        if (viewLogin.hasPendingBindings()) {
            return true;
        }
        if (viewOtherLogin.hasPendingBindings()) {
            return true;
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
        // Local field ids are the included bindings, in the order they were registered.
        switch (localFieldId) {
            case 0:
                // Example: a change of all fields in viewLogin arrives as local id 0 and sets bit
                // 0x1; the same change in viewOtherLogin arrives as id 1 and sets 0x2.
                return onChangeIncluded(0x1L, fieldId);
            case 1:
                return onChangeIncluded(0x2L, fieldId);
        }
        // Any other local id is not tracked and is reported as unhandled.
        return false;
    }

    /**
     * Only fieldId 0 sets the given bit and returns true. A change to any single field returns
     * false and leaves the flags as they were.
     */
    private boolean onChangeIncluded(long flag, int fieldId) {
        // 0 is the id for a change of all fields.
        if (fieldId == 0) {
            synchronized (this) {
                // OR keeps the bits already set, so changes in both includes before a rebind leave
                // 0x1 | 0x2 = 0x3.
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // This binding's flags are cleared before the children run, so any change they report
            // afterwards sets the bits again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in turn, viewLogin first, as part of this binding's
        // pass.
        executeBindingsOn(viewLogin);
        executeBindingsOn(viewOtherLogin);
    }

    @NonNull
    public static LayoutLoginNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent, attaches the view only when attachToRoot
        // is true, and builds the includes along with it.
        return DataBindingUtil.<LayoutLoginNavigationBinding>inflate(inflater, R.layout.layout_login_navigation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLoginNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds, so the root's layout tag is checked before the
        // bindings are built.
        return bind(inflater.inflate(R.layout.layout_login_navigation, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutLoginNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLoginNavigationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout throws a RuntimeException that
        // includes the tag found.
        if (!"layout/layout_login_navigation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLoginNavigationBinding(bindingComponent, view);
    }
}
