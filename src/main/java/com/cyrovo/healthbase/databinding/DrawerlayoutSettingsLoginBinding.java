/*
 * Binds the drawerlayout_settings_login layout, which includes drawerlayout_settings as a nested
 * binding held in llNoLogin. The constructor lets mapBindings fill 39 slots: slot 1 is built as a
 * DrawerlayoutSettingsBinding from the include entry, and the rest are cast to views. It then
 * links that child with setContainedBinding. Invalidation, pending checks and rebind passes all
 * cascade: invalidateAll invalidates the child, hasPendingBindings asks it, and executeBindings
 * runs it. A change reported by the child through onFieldChange sets bit 0x1 of mDirtyFlags, while
 * a full invalidation sets 0x2, both under the instance lock.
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

public class DrawerlayoutSettingsLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the 39 binding slots. Its entry for slot 0, the root, says
        // that the included view tagged drawerlayout_settings becomes a binding in slot 1,
        // inflated from R.layout.drawerlayout_settings.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, new String[]{"drawerlayout_settings"}, new int[]{1}, new int[]{R.layout.drawerlayout_settings});
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids start at slot 2 because slot 0 is the root and slot 1 is the include. For
        // example, R.id.iv_upgradable maps to 38, the highest slot, which is why 39 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.liSettingLogin, 2);
        sViewsWithIds.put(R.id.scl_login, 3);
        sViewsWithIds.put(com.cyrovo.vip.R.id.headIcon, 4);
        sViewsWithIds.put(com.cyrovo.vip.R.id.name, 5);
        sViewsWithIds.put(R.id.userTHId, 6);
        sViewsWithIds.put(R.id.layout_no_family, 7);
        sViewsWithIds.put(R.id.tab_1, 8);
        sViewsWithIds.put(R.id.tv_title_1, 9);
        // The family views sit at slots 10 to 14: the container, the title, the RecyclerView and
        // two arrow images. The constructor casts them using these same numbers.
        sViewsWithIds.put(R.id.myFamilyFL, 10);
        sViewsWithIds.put(R.id.myFamily, 11);
        sViewsWithIds.put(R.id.myFamilyList, 12);
        sViewsWithIds.put(R.id.family_arraw_left, 13);
        sViewsWithIds.put(R.id.family_arraw_right, 14);
        // These ids also appear in the included layout. The views inside the include are mapped by
        // the child binding, not into these slots.
        sViewsWithIds.put(R.id.addChild, 15);
        sViewsWithIds.put(R.id.addChildImage, 16);
        sViewsWithIds.put(R.id.addChildText, 17);
        sViewsWithIds.put(R.id.addFamily, 18);
        sViewsWithIds.put(R.id.addFamilyImage, 19);
        sViewsWithIds.put(R.id.addFamilyText, 20);
        sViewsWithIds.put(R.id.personalInfo, 21);
        sViewsWithIds.put(R.id.healthExam, 22);
        sViewsWithIds.put(R.id.healPlan, 23);
        sViewsWithIds.put(R.id.myHealthAssistant, 24);
        sViewsWithIds.put(R.id.adviserUnreadNum, 25);
        sViewsWithIds.put(R.id.serviceIntroduction, 26);
        sViewsWithIds.put(R.id.diagnosisDoctor, 27);
        sViewsWithIds.put(R.id.tv_doctor_unread_num, 28);
        sViewsWithIds.put(R.id.myService, 29);
        sViewsWithIds.put(R.id.myEvaluation, 30);
        sViewsWithIds.put(R.id.notification, 31);
        sViewsWithIds.put(R.id.tv_noti_num, 32);
        sViewsWithIds.put(R.id.myCoupon, 33);
        sViewsWithIds.put(R.id.tv_coupon_num, 34);
        sViewsWithIds.put(R.id.settings, 35);
        sViewsWithIds.put(R.id.setting, 36);
        sViewsWithIds.put(R.id.about, 37);
        sViewsWithIds.put(R.id.iv_upgradable, 38);
    }

    @NonNull
    public final android.widget.RelativeLayout about;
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
    public final android.widget.TextView adviserUnreadNum;
    @NonNull
    public final android.widget.RelativeLayout diagnosisDoctor;
    @NonNull
    public final android.widget.ImageView familyArrawLeft;
    @NonNull
    public final android.widget.ImageView familyArrawRight;
    @NonNull
    public final android.widget.ImageView headIcon;
    @NonNull
    public final android.widget.RelativeLayout healPlan;
    @NonNull
    public final android.widget.RelativeLayout healthExam;
    @NonNull
    public final android.widget.ImageView ivUpgradable;
    @NonNull
    public final android.widget.FrameLayout layoutNoFamily;
    @NonNull
    public final android.widget.LinearLayout liSettingLogin;
    /**
     * mapBindings leaves slot 1 null if no included view matches. invalidateAll,
     * hasPendingBindings and executeBindings use this field without a null check, so the include
     * must stay in the layout.
     */
    @Nullable
    public final DrawerlayoutSettingsBinding llNoLogin;
    /**
     * Holds the private root LinearLayout; only its tag is changed, in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout myCoupon;
    @NonNull
    public final android.widget.RelativeLayout myEvaluation;
    @NonNull
    public final android.widget.TextView myFamily;
    @NonNull
    public final android.widget.RelativeLayout myFamilyFL;
    @NonNull
    public final android.support.v7.widget.RecyclerView myFamilyList;
    @NonNull
    public final android.widget.RelativeLayout myHealthAssistant;
    @NonNull
    public final android.widget.RelativeLayout myService;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.RelativeLayout notification;
    @NonNull
    public final android.widget.RelativeLayout personalInfo;
    @NonNull
    public final android.widget.ScrollView sclLogin;
    @NonNull
    public final android.widget.RelativeLayout serviceIntroduction;
    @NonNull
    public final android.widget.TextView setting;
    @NonNull
    public final android.widget.RelativeLayout settings;
    @NonNull
    public final android.widget.RelativeLayout tab1;
    @NonNull
    public final com.cyrovo.healthbase.view.EngUltLtExTextView tvCouponNum;
    @NonNull
    public final android.widget.TextView tvDoctorUnreadNum;
    @NonNull
    public final com.cyrovo.healthbase.view.EngUltLtExTextView tvNotiNum;
    @NonNull
    public final android.widget.TextView tvTitle1;
    @NonNull
    public final com.cyrovo.healthbase.view.EngUltLtExTextView userTHId;
    /**
     * Bit 0x1 records a change reported by llNoLogin, and bit 0x2 records a full invalidation. The
     * starting -1 lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DrawerlayoutSettingsLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, is kept for the included binding, and it is the id
        // onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.about = (android.widget.RelativeLayout) bindings[37];
        this.addChild = (android.widget.LinearLayout) bindings[15];
        this.addChildImage = (android.widget.ImageView) bindings[16];
        this.addChildText = (android.widget.TextView) bindings[17];
        this.addFamily = (android.widget.LinearLayout) bindings[18];
        this.addFamilyImage = (android.widget.ImageView) bindings[19];
        this.addFamilyText = (android.widget.TextView) bindings[20];
        this.adviserUnreadNum = (android.widget.TextView) bindings[25];
        this.diagnosisDoctor = (android.widget.RelativeLayout) bindings[27];
        this.familyArrawLeft = (android.widget.ImageView) bindings[13];
        this.familyArrawRight = (android.widget.ImageView) bindings[14];
        this.headIcon = (android.widget.ImageView) bindings[4];
        this.healPlan = (android.widget.RelativeLayout) bindings[23];
        this.healthExam = (android.widget.RelativeLayout) bindings[22];
        this.ivUpgradable = (android.widget.ImageView) bindings[38];
        this.layoutNoFamily = (android.widget.FrameLayout) bindings[7];
        this.liSettingLogin = (android.widget.LinearLayout) bindings[2];
        this.llNoLogin = (DrawerlayoutSettingsBinding) bindings[1];
        // Links llNoLogin to this binding before invalidateAll runs. The child's invalidation is
        // then routed through this binding rather than scheduled on its own.
        setContainedBinding(this.llNoLogin);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout/drawerlayout_settings_login_0 tag once mapping is done, so bind
        // rejects this root on any later call.
        this.mboundView0.setTag(null);
        this.myCoupon = (android.widget.RelativeLayout) bindings[33];
        this.myEvaluation = (android.widget.RelativeLayout) bindings[30];
        this.myFamily = (android.widget.TextView) bindings[11];
        this.myFamilyFL = (android.widget.RelativeLayout) bindings[10];
        this.myFamilyList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.myHealthAssistant = (android.widget.RelativeLayout) bindings[24];
        this.myService = (android.widget.RelativeLayout) bindings[29];
        this.name = (android.widget.TextView) bindings[5];
        this.notification = (android.widget.RelativeLayout) bindings[31];
        this.personalInfo = (android.widget.RelativeLayout) bindings[21];
        this.sclLogin = (android.widget.ScrollView) bindings[3];
        this.serviceIntroduction = (android.widget.RelativeLayout) bindings[26];
        this.setting = (android.widget.TextView) bindings[36];
        this.settings = (android.widget.RelativeLayout) bindings[35];
        this.tab1 = (android.widget.RelativeLayout) bindings[8];
        this.tvCouponNum = (com.cyrovo.healthbase.view.EngUltLtExTextView) bindings[34];
        this.tvDoctorUnreadNum = (android.widget.TextView) bindings[28];
        this.tvNotiNum = (com.cyrovo.healthbase.view.EngUltLtExTextView) bindings[32];
        this.tvTitle1 = (android.widget.TextView) bindings[9];
        this.userTHId = (com.cyrovo.healthbase.view.EngUltLtExTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from the child is folded into the
            // full-refresh value: flags of 0x1 become 0x2.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind below, which schedules one pass covering
        // both bindings.
        llNoLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (llNoLogin.hasPendingBindings()) {
            return true;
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
        // localFieldId 0 is the included binding counted in the constructor's super call, and any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLlNoLogin((DrawerlayoutSettingsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLlNoLogin(DrawerlayoutSettingsBinding LlNoLogin, int fieldId) {
        switch (fieldId) {
            // 0 is the id for a change of all fields
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a flag set after this point waits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, after this binding's flags
        // are cleared.
        executeBindingsOn(llNoLogin);
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, attaching it only when
        // attachToRoot is true, and returns the binding it creates for the root.
        return DataBindingUtil.<DrawerlayoutSettingsLoginBinding>inflate(inflater, R.layout.drawerlayout_settings_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.drawerlayout_settings_login, null, false), bindingComponent);
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerlayoutSettingsLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal layout/drawerlayout_settings_login_0. A null or other tag
        // throws, with the actual tag shown in the message.
        if (!"layout/drawerlayout_settings_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerlayoutSettingsLoginBinding(bindingComponent, view);
    }
}
