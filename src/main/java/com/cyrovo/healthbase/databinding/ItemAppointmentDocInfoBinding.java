/*
 * Binds the item_appointment_doc_info layout, a RoundImageView and three TextViews under a root
 * LinearLayout, to typed fields. It does this through a four-entry id table and mapBindings. There
 * are no variables or observed fields, so the dirty-flag methods only track whether a pass is
 * owed, and executeBindings sets no views. Instances come from the inflate overloads, which load
 * the layout from the com.cyrovo.vip R class, or from bind, which checks the root's layout tag
 * first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;

public class ItemAppointmentDocInfoBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no included layout, so mapBindings resolves views only through the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids come from this module's R. Slots 1 to 4 must stay below the 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.doc_avatar, 1);
        sViewsWithIds.put(R.id.doc_name, 2);
        sViewsWithIds.put(R.id.doc_info, 3);
        sViewsWithIds.put(R.id.organization_name, 4);
    }
    // views
    @NonNull
    public final RoundImageView docAvatar;
    @NonNull
    public final TextView docInfo;
    @NonNull
    public final TextView docName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView organizationName;
    // runtime variables
    private long mDirtyFlags = -1L;

    public ItemAppointmentDocInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observed fields is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus the four mapped ids at 1 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // views
        docAvatar = (RoundImageView) bindings[1];
        docInfo = (TextView) bindings[3];
        docName = (TextView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root, so clearing its tag makes a second bind on the same view fail the
        // tag check.
        mboundView0.setTag(null);
        organizationName = (TextView) bindings[4];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Queues the first pass; until this call mDirtyFlags still holds -1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set here, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1L, before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held: any id is accepted, nothing is stored, and true is returned.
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
        synchronized(this) {
            // Reads and clears under one lock, so a flag set during the pass is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the com.cyrovo.vip R class even though this module's R is
        // imported; both inflate paths use it.
        return (ItemAppointmentDocInfoBinding)DataBindingUtil.<ItemAppointmentDocInfoBinding>inflate(inflater, com.cyrovo.vip.R.layout.item_appointment_doc_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then routes through bind so the tag check
        // applies.
        return bind(inflater.inflate(com.cyrovo.vip.R.layout.item_appointment_doc_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppointmentDocInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
       // Only a root tagged layout/item_appointment_doc_info_0 is accepted. Any other view throws,
       // with its tag in the message.
       if (!"layout/item_appointment_doc_info_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new ItemAppointmentDocInfoBinding(bindingComponent, view);
    }
    
}
