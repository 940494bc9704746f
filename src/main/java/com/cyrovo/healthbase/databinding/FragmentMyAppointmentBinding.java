/*
 * Binds the fragment_my_appointment layout to typed fields: an XRefreshView, a RecyclerView, and a
 * RelativeLayout holding a TextView. The static table maps four view ids to slots 1 to 4 of the
 * array mapBindings fills, with slot 0 being the root. The constructor then casts each slot into a
 * field. There are no variables and no observed fields, so the dirty-flag methods only track
 * whether a pass is owed, and executeBindings sets no views.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.vip.R;

public class FragmentMyAppointmentBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no included layout, so mapBindings receives null and resolves views only
        // through the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // refreshView's id comes from the com.cyrovo.vip R class and the other three from
        // healthbase's; every slot must stay below the 5 passed to mapBindings.
        sViewsWithIds.put(R.id.refreshView, 1);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.rv_my_appointment_list, 2);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.layout_empty, 3);
        sViewsWithIds.put(com.cyrovo.healthbase.R.id.tv_empty, 4);
    }
    // views
    @NonNull
    public final RelativeLayout layoutEmpty;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final RecyclerView rvMyAppointmentList;
    @NonNull
    public final TextView tvEmpty;
    // runtime variables
    private long mDirtyFlags = -1L;

    public FragmentMyAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observed fields is why onFieldChange can return false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // views
        layoutEmpty = (RelativeLayout) bindings[3];
        mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root, so clearing its tag makes a second bind on the same view fail the
        // tag check.
        mboundView0.setTag(null);
        refreshView = (XRefreshView) bindings[1];
        rvMyAppointmentList = (RecyclerView) bindings[2];
        tvEmpty = (TextView) bindings[4];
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
            // Also true for the initial -1L, before any invalidateAll has run.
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
            // Reads and clears under one lock, so a flag set during the pass survives for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id. The cast relies on
        // fragment_my_appointment resolving to this class.
        return (FragmentMyAppointmentBinding)DataBindingUtil.<FragmentMyAppointmentBinding>inflate(inflater, R.layout.fragment_my_appointment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then routes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_my_appointment, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyAppointmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
       // Only a root tagged layout/fragment_my_appointment_0 is accepted. Any other view throws,
       // with its tag in the message.
       if (!"layout/fragment_my_appointment_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new FragmentMyAppointmentBinding(bindingComponent, view);
    }
    
}
