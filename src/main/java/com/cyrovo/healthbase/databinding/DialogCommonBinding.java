/*
 * Binds the dialog_common layout to typed view fields. A static inflate or bind call checks the
 * root's layout tag. The constructor then lets mapBindings fill an eight-slot array, casts each
 * slot into a public final field, and calls invalidateAll to mark the binding dirty. No variables
 * or expressions are bound, so a rebind pass only clears mDirtyFlags, which each method reads or
 * writes under the instance lock.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;

public class DialogCommonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array mapBindings fills. Slot 0 is kept for
        // the root, so R.id.img_finish lands in slot 7 and is read back into imgFinish in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(com.cyrovo.vip.R.id.layout, 2);
        sViewsWithIds.put(R.id.txt_content, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.nextStep, 5);
        sViewsWithIds.put(R.id.second_button, 6);
        sViewsWithIds.put(R.id.img_finish, 7);
    }

    @NonNull
    public final android.widget.ImageView imgFinish;
    @NonNull
    public final android.widget.ImageView imgHeader;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final THNextButton nextButton;
    @NonNull
    public final android.view.View nextStep;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.TextView txtContent;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending. The starting -1 lasts only until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root at 0 plus the seven ids above, so this count must stay one
        // above the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgFinish = (android.widget.ImageView) bindings[7];
        this.imgHeader = (android.widget.ImageView) bindings[1];
        this.layout = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, once mapBindings has used it. Because of this,
        // a later bind call on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.nextButton = (THNextButton) bindings[4];
        this.nextStep = (android.view.View) bindings[5];
        this.secondButton = (android.widget.Button) bindings[6];
        this.txtContent = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag this binding uses, and it stands for a full refresh.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without keeping the value, since no field here holds a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a flag raised after this point survives for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogCommonBinding>inflate(inflater, com.cyrovo.vip.R.layout.dialog_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the same tag check
        // applies.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.dialog_common, null, false), bindingComponent);
    }
    @NonNull
    public static DialogCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or already bound, fails here with its actual tag in
        // the message.
        if (!"layout/dialog_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCommonBinding(bindingComponent, view);
    }
}
