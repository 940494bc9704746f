/*
 * Gives typed access to the views of the view_register layout: the account, verify-code and
 * password inputs, the verify-code row and button, and the next image. The static inflate and bind
 * methods either inflate the layout through DataBindingUtil or check the tag of an existing root
 * view. Both routes end in the constructor, which maps the views into a seven-slot array and
 * assigns each field by slot index. The layout declares no variables, so the dirty-flag methods
 * only record that a rebind was requested and clear that record when bindings execute.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.view.THEditText;

public class ViewRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to the array slot that mapBindings fills for it. These slots must
        // match the indexes the constructor reads. For example, txt_verifycode goes to slot 4,
        // which the constructor casts to VerifyCodeButton.
        sViewsWithIds.put(R.id.txt_account_register, 1);
        sViewsWithIds.put(R.id.layout_verifycode, 2);
        sViewsWithIds.put(R.id.txt_verifycode_register, 3);
        sViewsWithIds.put(R.id.txt_verifycode, 4);
        sViewsWithIds.put(R.id.txt_password_register, 5);
        sViewsWithIds.put(R.id.img_register_next, 6);
    }

    // views
    @NonNull
    public final ImageView imgRegisterNext;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutVerifycode;
    @NonNull
    public final THEditText txtAccountRegister;
    @NonNull
    public final THEditText txtPasswordRegister;
    @NonNull
    public final VerifyCodeButton txtVerifycode;
    @NonNull
    public final THEditText txtVerifycodeRegister;

    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings pass. invalidateAll narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The flags are written, read and cleared under this same monitor in invalidateAll,
        // hasPendingBindings and executeBindings, so a request is not lost between threads.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen in one locked step, so hasPendingBindings turns false once a
        // pass has taken the pending flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewRegisterBinding>inflate(inflater, R.layout.view_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes. bind still checks the root's tag.
        return bind(inflater.inflate(R.layout.view_register, null, false), bindingComponent);
    }

    @NonNull
    public static ViewRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from any other layout fails here. A null tag also fails, because equals
        // on a string literal returns false for null, and the message shows the tag that was
        // found.
        if (!"layout/view_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRegisterBinding(bindingComponent, view);
    }

    public ViewRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven is the slot count: the root takes slot 0 and the six id entries take slots 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgRegisterNext = (ImageView) bindings[6];
        this.layoutRoot = (RelativeLayout) bindings[0];
        // The layout-name tag has already served the check in bind, so it is dropped from the root
        // view.
        this.layoutRoot.setTag(null);
        this.layoutVerifycode = (LinearLayout) bindings[2];
        this.txtAccountRegister = (THEditText) bindings[1];
        this.txtPasswordRegister = (THEditText) bindings[5];
        this.txtVerifycode = (VerifyCodeButton) bindings[4];
        this.txtVerifycodeRegister = (THEditText) bindings[3];
        setRootTag(root);
        // Marks everything dirty and requests the first bindings pass.
        invalidateAll();
    }
}
