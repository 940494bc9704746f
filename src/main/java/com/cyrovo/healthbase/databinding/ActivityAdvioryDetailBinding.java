/*
 * Binds the advisory detail screen's view tree to typed fields. Static tables give the included
 * common_title layout and each view with an id a slot index, the constructor casts those slots
 * into final fields, and the included title binding is the only observed child. Bits in
 * mDirtyFlags record pending work: invalidateAll and changes to commomTitle set them,
 * requestRebind schedules executeBindings, and executeBindings clears them and forwards to the
 * title binding. The static inflate and bind methods create instances, and bind refuses any view
 * whose root tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.view.THViewPager;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;

public class ActivityAdvioryDetailBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nineteen slots: 0 is the root RelativeLayout, 1 the included title binding, and 2 to 18 the
    // views below. The count must match the 19 passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // The root view in slot 0 includes common_title, and that include's binding goes into slot 1.
    sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
    // Maps view ids from two R classes to slot indexes 2 to 18. mapBindings stores each view found
    // in the tree at its index, so an index changed here must also be changed in the constructor's
    // cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.cyrovo.vip.R.id.advisory_item_name, 2);
    sViewsWithIds.put(com.cyrovo.vip.R.id.tv_advisory_item_gender, 3);
    sViewsWithIds.put(com.cyrovo.vip.R.id.tv_advisory_item_age, 4);
    sViewsWithIds.put(com.cyrovo.vip.R.id.advisory_item_content, 5);
    sViewsWithIds.put(com.cyrovo.vip.R.id.view_pager, 6);
    sViewsWithIds.put(R.id.rl_advisory_detail_reply, 7);
    sViewsWithIds.put(R.id.doctor_head, 8);
    sViewsWithIds.put(R.id.ll_adviory_detail_doctor, 9);
    sViewsWithIds.put(com.cyrovo.vip.R.id.tv_doctor_name, 10);
    sViewsWithIds.put(R.id.tv_doctor_detail, 11);
    sViewsWithIds.put(R.id.tv_adviory_doctor_hospital, 12);
    sViewsWithIds.put(R.id.tv_adviory_detail_tips, 13);
    sViewsWithIds.put(R.id.iv_advisory_useful, 14);
    sViewsWithIds.put(R.id.v_adviory_detail_jian, 15);
    sViewsWithIds.put(R.id.tv_adviory_detail_doctor_reply, 16);
    sViewsWithIds.put(R.id.ll_other_advisories, 17);
    sViewsWithIds.put(R.id.advise_list, 18);
  }
  // views
  @NonNull
  public final RecyclerView adviseList;
  @NonNull
  public final TextView advisoryItemContent;
  @NonNull
  public final TextView advisoryItemName;
  @Nullable
  public final CommonTitleBinding commomTitle;
  @NonNull
  public final RoundImageView doctorHead;
  @NonNull
  public final ImageView ivAdvisoryUseful;
  @NonNull
  public final LinearLayout llAdvioryDetailDoctor;
  @NonNull
  public final LinearLayout llOtherAdvisories;
  /**
   * Root RelativeLayout, kept privately at slot 0.
   */
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RelativeLayout rlAdvisoryDetailReply;
  @NonNull
  public final TextView tvAdvioryDetailDoctorReply;
  @NonNull
  public final TextView tvAdvioryDetailTips;
  @NonNull
  public final TextView tvAdvioryDoctorHospital;
  @NonNull
  public final TextView tvAdvisoryItemAge;
  @NonNull
  public final TextView tvAdvisoryItemGender;
  @NonNull
  public final TextView tvDoctorDetail;
  @NonNull
  public final TextView tvDoctorName;
  @NonNull
  public final View vAdvioryDetailJian;
  @NonNull
  public final THViewPager viewPager;

  public ActivityAdvioryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Declares one observed local field, id 0, which is commomTitle.
    super(bindingComponent, root, 1);
    // Walks the view tree and fills a 19-element array by slot. For example, the view with id
    // advise_list lands in bindings[18] and is cast to RecyclerView.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.adviseList = (RecyclerView) bindings[18];
    this.advisoryItemContent = (TextView) bindings[5];
    this.advisoryItemName = (TextView) bindings[2];
    this.commomTitle = (CommonTitleBinding) bindings[1];
    // Registers the title binding as a child, so its changes come back through onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.commomTitle);
    this.doctorHead = (RoundImageView) bindings[8];
    this.ivAdvisoryUseful = (ImageView) bindings[14];
    this.llAdvioryDetailDoctor = (LinearLayout) bindings[9];
    this.llOtherAdvisories = (LinearLayout) bindings[17];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's layout tag after mapping.
    this.mboundView0.setTag(null);
    this.rlAdvisoryDetailReply = (RelativeLayout) bindings[7];
    this.tvAdvioryDetailDoctorReply = (TextView) bindings[16];
    this.tvAdvioryDetailTips = (TextView) bindings[13];
    this.tvAdvioryDoctorHospital = (TextView) bindings[12];
    this.tvAdvisoryItemAge = (TextView) bindings[4];
    this.tvAdvisoryItemGender = (TextView) bindings[3];
    this.tvDoctorDetail = (TextView) bindings[11];
    this.tvDoctorName = (TextView) bindings[10];
    this.vAdvioryDetailJian = (View) bindings[15];
    // Each cast relies on the layout declaring that widget type at that id. A mismatch fails here
    // with a ClassCastException.
    this.viewPager = (THViewPager) bindings[6];
    // Links the root view to this binding so it can be looked up from the view later.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with the general bit 0x2, flag 1 in the map below. The title bit is
        // not kept because the title binding is invalidated directly just after.
        mDirtyFlags = 0x2L;
    }
    // The included binding keeps separate dirty flags, so it must be invalidated on its own.
    commomTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit set in this binding means a bind is pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A change pending only inside the title binding does not set a bit here, so it is checked
    // separately.
    if (commomTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // unused
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field. Any other localFieldId falls through to false and
    // triggers no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeCommomTitle((CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommomTitle(CommonTitleBinding CommomTitle, int fieldId) {
    // field id 0 means all fields changed
    if (fieldId == 0) {
      // A change to every field of the title binding sets bit 0x1. Returning true lets the base
      // class request a rebind. Other field ids return false with the flags unchanged.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the lock, so a change during the bind sets new bits and
    // schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // There are no expressions in this layout itself, so binding only runs the title binding's
    // pending work.
    executeBindingsOn(commomTitle);
  }

  @NonNull
  public static ActivityAdvioryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvioryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under root, attaching it if requested, and creates this
    // binding for the inflated view.
    return (ActivityAdvioryDetailBinding) DataBindingUtil.inflate(
        inflater, com.cyrovo.vip.R.layout.activity_adviory_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAdvioryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvioryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then checks the tag through bind.
    return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_adviory_detail, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityAdvioryDetailBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdvioryDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout has the tag layout/activity_adviory_detail_0. For
    // example, binding an unrelated view whose tag is null throws with a message ending in
    // view:null.
    if (!"layout/activity_adviory_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAdvioryDetailBinding(bindingComponent, view);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): commomTitle
        flag 1 (0x2L): null
      flag mapping end*/
}
