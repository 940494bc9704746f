/*
 * Binds the view_left_item layout and exposes its four views as public final fields: the
 * RelativeLayout root and three children looked up by id. Both inflate and bind end in the
 * constructor, which fills the fields once from the array mapBindings returns, registers the
 * binding on the root and marks it dirty. No values are bound, so executeBindings only clears the
 * dirty flag. Anything the row shows has to be set through the fields directly.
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
 * Binding for view_left_item, one row of the left drawer menu: icon, name and unread mark.
 */
public class ViewLeftItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child's view id to its slot in the mapBindings array: img_start to 1,
        // text_name to 2 and message_red_point to 3. Slot 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_start, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.message_red_point, 3);
    }

    @NonNull
    public final android.widget.ImageView imgStart;
    @NonNull
    public final android.widget.RelativeLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView messageRedPoint;
    @NonNull
    public final android.widget.TextView textName;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewLeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so onFieldChange is never given a change to handle.
        super(bindingComponent, root, 0);
        // Four slots are needed, the root plus three ids. A new id in the table above needs a
        // larger count here, or its slot would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgStart = (android.widget.ImageView) bindings[1];
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried the layout tag; the children were matched by id, so their tags are
        // left untouched.
        this.layoutRoot.setTag(null);
        this.messageRedPoint = (android.widget.ImageView) bindings[3];
        this.textName = (android.widget.TextView) bindings[2];
        // Stores the binding on the root so that it can later be fetched from the row view.
        setRootTag(root);
        // Sets the flag to 1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the rebind instead of running it, and hasPendingBindings returns true until it
        // runs.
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
        // The layout declares no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this returns false and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapped under the lock so that a concurrent invalidateAll is not lost. The value
            // read is unused because no view gets a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the class from the layout id and attaches the row to root only
        // when attachToRoot is true.
        return DataBindingUtil.<ViewLeftItemBinding>inflate(inflater, R.layout.view_left_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not applied, and bind checks the
        // tag before the binding is built.
        return bind(inflater.inflate(R.layout.view_left_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewLeftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constant is the receiver, so a view without a tag also ends here with a
        // RuntimeException rather than a NullPointerException.
        if (!"layout/view_left_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLeftItemBinding(bindingComponent, view);
    }
}
