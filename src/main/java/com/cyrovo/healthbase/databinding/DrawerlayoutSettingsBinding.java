/*
 * Maps the drawerlayout_settings view tree into 23 typed fields. Static inflate and bind calls
 * verify the root's layout tag. The constructor fills a 23-slot array through mapBindings and
 * casts each slot, then invalidateAll flags a pending rebind. The layout carries no variables, so
 * the dirty-flag bookkeeping in invalidateAll, hasPendingBindings and executeBindings is the only
 * state, guarded by the instance lock. The login drawer binding also builds this class for its
 * included layout and drives its invalidation and rebinding.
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

public class DrawerlayoutSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 through 22, and slot 0 is the root, which has no entry here and is
        // read into llNoLogin. For example, R.id.rlv_about maps to 21, so bindings[21] becomes
        // rlvAbout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liSetting, 1);
        sViewsWithIds.put(R.id.rlv_login, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.tab_1, 5);
        sViewsWithIds.put(R.id.tv_title_1, 6);
        sViewsWithIds.put(R.id.addChild, 7);
        sViewsWithIds.put(R.id.addChildImage, 8);
        sViewsWithIds.put(R.id.addChildText, 9);
        sViewsWithIds.put(R.id.addFamily, 10);
        sViewsWithIds.put(R.id.addFamilyImage, 11);
        sViewsWithIds.put(R.id.addFamilyText, 12);
        sViewsWithIds.put(R.id.rlv_my_assistant, 13);
        // The maptextview ids come in two sets: those ending in 1 at slots 14 to 16, and the plain
        // ones at 18 to 20. Swapping a key slot between the sets would still cast without error,
        // because both are TextViews, but the field would hold the wrong view.
        sViewsWithIds.put(R.id.maptextview_key1, 14);
        sViewsWithIds.put(R.id.maptextview_arrow1, 15);
        sViewsWithIds.put(R.id.maptextview_value1, 16);
        sViewsWithIds.put(R.id.rlv_suggestion, 17);
        sViewsWithIds.put(R.id.maptextview_key, 18);
        sViewsWithIds.put(R.id.maptextview_arrow, 19);
        sViewsWithIds.put(R.id.maptextview_value, 20);
        sViewsWithIds.put(R.id.rlv_about, 21);
        sViewsWithIds.put(R.id.iv_unlogin_upgradable, 22);
    }

    @NonNull
    public final android.widget.LinearLayout addChild;
    @NonNull
    public final android.widget.ImageView addChildImage;
    @NonNull
    public final android.widget.TextView addChildText;
    @NonNull
    public final android.widget.LinearLayout addFamily;
    @NonNull
    public final android.widget.ImageView addFamilyImage;
    @NonNull
    public final android.widget.TextView addFamilyText;
    @NonNull
    public final android.widget.ImageView ivUnloginUpgradable;
    @NonNull
    public final android.widget.LinearLayout liSetting;
    @NonNull
    public final android.widget.LinearLayout llNoLogin;
    @NonNull
    public final android.widget.ImageView maptextviewArrow;
    @NonNull
    public final android.widget.ImageView maptextviewArrow1;
    @NonNull
    public final android.widget.TextView maptextviewKey;
    @NonNull
    public final android.widget.TextView maptextviewKey1;
    @NonNull
    public final android.widget.TextView maptextviewValue;
    @NonNull
    public final android.widget.TextView maptextviewValue1;
    @NonNull
    public final android.widget.RelativeLayout rlvAbout;
    @NonNull
    public final android.widget.LinearLayout rlvLogin;
    @NonNull
    public final android.widget.RelativeLayout rlvMyAssistant;
    @NonNull
    public final android.widget.RelativeLayout rlvSuggestion;
    @NonNull
    public final android.widget.RelativeLayout tab1;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tvTitle1;
    /**
     * Nonzero means a rebind is pending. The starting -1 lasts only until the constructor's
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public DrawerlayoutSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // The 23 slots are the root plus 22 ids, so the count must exceed the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addChild = (android.widget.LinearLayout) bindings[7];
        this.addChildImage = (android.widget.ImageView) bindings[8];
        this.addChildText = (android.widget.TextView) bindings[9];
        this.addFamily = (android.widget.LinearLayout) bindings[10];
        this.addFamilyImage = (android.widget.ImageView) bindings[11];
        this.addFamilyText = (android.widget.TextView) bindings[12];
        this.ivUnloginUpgradable = (android.widget.ImageView) bindings[22];
        this.liSetting = (android.widget.LinearLayout) bindings[1];
        this.llNoLogin = (android.widget.LinearLayout) bindings[0];
        // Removes the layout/drawerlayout_settings_0 tag after mapBindings has used it, leaving
        // the root untagged before setRootTag records this binding on it.
        this.llNoLogin.setTag(null);
        this.maptextviewArrow = (android.widget.ImageView) bindings[19];
        this.maptextviewArrow1 = (android.widget.ImageView) bindings[15];
        this.maptextviewKey = (android.widget.TextView) bindings[18];
        this.maptextviewKey1 = (android.widget.TextView) bindings[14];
        this.maptextviewValue = (android.widget.TextView) bindings[20];
        this.maptextviewValue1 = (android.widget.TextView) bindings[16];
        this.rlvAbout = (android.widget.RelativeLayout) bindings[21];
        this.rlvLogin = (android.widget.LinearLayout) bindings[2];
        this.rlvMyAssistant = (android.widget.RelativeLayout) bindings[13];
        this.rlvSuggestion = (android.widget.RelativeLayout) bindings[17];
        this.tab1 = (android.widget.RelativeLayout) bindings[5];
        this.tv1 = (android.widget.TextView) bindings[3];
        this.tv2 = (android.widget.TextView) bindings[4];
        this.tvTitle1 = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Marks everything dirty so that a rebind pass is queued right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // value written on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case is listed, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending flags and clears them in one locked step. With no expressions bound,
        // clearing the flags is the whole pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static DrawerlayoutSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DrawerlayoutSettingsBinding>inflate(inflater, R.layout.drawerlayout_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DrawerlayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the inflater ignores the XML root's layout params and attaches
        // nothing. The new view then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.drawerlayout_settings, null, false), bindingComponent);
    }
    @NonNull
    public static DrawerlayoutSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag on the XML root must equal layout/drawerlayout_settings_0, and a null or
        // different tag throws. The constructor clears this tag, so a view can pass through here
        // only once.
        if (!"layout/drawerlayout_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerlayoutSettingsBinding(bindingComponent, view);
    }
}
