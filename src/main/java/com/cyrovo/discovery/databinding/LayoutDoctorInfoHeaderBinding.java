/*
 * Wraps the inflated doctor info header layout: it exposes its views as fields and holds three
 * child bindings for the included card, good-at and introduction layouts. The two static tables
 * tell mapBindings which slot each included layout and each view with an id goes into, and the
 * constructor casts those slots into the fields. A change reported by any child sets that child's
 * bit in mDirtyFlags. executeBindings clears the flags and then runs each child's pending
 * bindings. Instances come only from inflate or bind, and bind first checks that the root view
 * carries this layout's marker tag.
 */
package com.cyrovo.discovery.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LayoutDoctorInfoHeaderBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the 8 slots mapBindings fills. setIncludes(0, ...) says the three
        // included layouts sit under root view index 0 and go into slots 1, 2 and 3, each paired
        // with its layout resource.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_doctor_card", "layout_doctor_good_at", "layout_doctor_introduction"},
            new int[] {1, 2, 3},
            new int[] {com.cyrovo.discovery.R.layout.layout_doctor_card, com.cyrovo.discovery.R.layout.layout_doctor_good_at, com.cyrovo.discovery.R.layout.layout_doctor_introduction});
        // Views that have ids but no expressions take slots 4 to 7. The constructor reads the same
        // indexes, so changing a slot here needs the matching cast changed there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyrovo.discovery.R.id.v_icon, 4);
        sViewsWithIds.put(com.cyrovo.discovery.R.id.tv_title_doctor_dynamics, 5);
        sViewsWithIds.put(com.cyrovo.health.R.id.dynamic_null, 6);
        sViewsWithIds.put(com.cyrovo.health.R.id.tv_no_more_dynamic, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout dynamicNull;
    @android.support.annotation.Nullable
    public final com.cyrovo.discovery.databinding.LayoutDoctorCardBinding layoutDoctorCard;
    @android.support.annotation.Nullable
    public final com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding layoutDoctorGoodAt;
    @android.support.annotation.Nullable
    public final com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding layoutDoctorIntroduction;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llRoot;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNoMoreDynamic;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitleDoctorDynamics;
    @android.support.annotation.NonNull
    public final android.view.View vIcon;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutDoctorInfoHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 3 is the number of local field ids this binding observes. It matches cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree under root and returns 8 objects. Slot 0 is the root, slots 1 to 3
        // are the child bindings and slots 4 to 7 are plain views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dynamicNull = (android.widget.LinearLayout) bindings[6];
        this.layoutDoctorCard = (com.cyrovo.discovery.databinding.LayoutDoctorCardBinding) bindings[1];
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutDoctorCard);
        this.layoutDoctorGoodAt = (com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding) bindings[2];
        setContainedBinding(this.layoutDoctorGoodAt);
        this.layoutDoctorIntroduction = (com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding) bindings[3];
        setContainedBinding(this.layoutDoctorIntroduction);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag that bind checked. setRootTag below then ties this binding
        // to the root view so it can be found from the view.
        this.llRoot.setTag(null);
        this.tvNoMoreDynamic = (android.widget.TextView) bindings[7];
        this.tvTitleDoctorDynamics = (android.widget.TextView) bindings[5];
        this.vIcon = (android.view.View) bindings[4];
        setRootTag(root);
        // Must come last. invalidateAll dereferences all three child fields, so they have to be
        // assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0x8 only, the bit with no variable behind it, so
                // any child bits still pending are dropped. mDirtyFlags starts at -1, and any
                // nonzero value counts as pending.
                mDirtyFlags = 0x8L;
        }
        // The included layouts are invalidated as well, so one call marks the whole header for
        // rebinding.
        layoutDoctorCard.invalidateAll();
        layoutDoctorGoodAt.invalidateAll();
        layoutDoctorIntroduction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The header's own flags are checked under the lock first. After that, any single
            // child with pending work makes the header report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDoctorCard.hasPendingBindings()) {
            return true;
        }
        if (layoutDoctorGoodAt.hasPendingBindings()) {
            return true;
        }
        if (layoutDoctorIntroduction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and true is returned without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map 0 to good-at, 1 to introduction and 2 to card, the reverse of the field
        // order. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDoctorGoodAt((com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDoctorIntroduction((com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding) object, fieldId);
            case 2 :
                return onChangeLayoutDoctorCard((com.cyrovo.discovery.databinding.LayoutDoctorCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDoctorGoodAt(com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding LayoutDoctorGoodAt, int fieldId) {
        // Only field id 0 marks the child dirty, by setting bit 0x1. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDoctorIntroduction(com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding LayoutDoctorIntroduction, int fieldId) {
        // Same rule as for good-at, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDoctorCard(com.cyrovo.discovery.databinding.LayoutDoctorCardBinding LayoutDoctorCard, int fieldId) {
        // Same rule again, but it sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside one lock. A change that arrives while bindings
            // run then sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order: card, then good-at, then
        // introduction.
        executeBindingsOn(layoutDoctorCard);
        executeBindingsOn(layoutDoctorGoodAt);
        executeBindingsOn(layoutDoctorIntroduction);
    }

    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the header layout resource into root and returns the binding it
        // finds for that layout.
        return android.databinding.DataBindingUtil.<LayoutDoctorInfoHeaderBinding>inflate(inflater, com.cyrovo.health.R.layout.layout_doctor_info_header, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.cyrovo.health.R.layout.layout_doctor_info_header, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LayoutDoctorInfoHeaderBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string exactly. Any other tag, including
        // null, throws a RuntimeException that shows the actual tag.
        if (!"layout/layout_doctor_info_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDoctorInfoHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutDoctorGoodAt
        flag 1 (0x2L): layoutDoctorIntroduction
        flag 2 (0x4L): layoutDoctorCard
        flag 3 (0x8L): null
    flag mapping end*/
}
