/*
 * Binds the appointment detail screen's view tree to typed fields. Static tables give the included
 * common_title layout and each view with an id a slot index. The constructor reads those slots
 * into final fields and registers the included title binding as the only observed child. Bits in
 * mDirtyFlags mark pending work: invalidateAll and changes to the title binding set them,
 * requestRebind schedules executeBindings, and executeBindings clears them and forwards to the
 * title binding. The static inflate and bind methods create instances, and bind throws for any
 * view whose root tag does not name this layout.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;

public class ActivityAppointmentDetailBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-one slots: 0 is the root, 1 the included title binding, and 2 to 20 the buttons,
    // texts and layouts listed below. The count must equal the 21 given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // The root in slot 0 includes common_title, and that include's binding is stored in slot 1.
    sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
    // Maps view ids from two R classes to slot indexes. mapBindings puts each matched view at its
    // index, so changing an index here also requires changing the cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.cyrovo.vip.R.id.line, 2);
    sViewsWithIds.put(R.id.doc_avatar, 3);
    sViewsWithIds.put(R.id.doc_name, 4);
    sViewsWithIds.put(R.id.img_type, 5);
    sViewsWithIds.put(R.id.doc_info, 6);
    sViewsWithIds.put(R.id.organization_name, 7);
    sViewsWithIds.put(com.cyrovo.vip.R.id.tv_time, 8);
    sViewsWithIds.put(com.cyrovo.vip.R.id.layout_more, 9);
    sViewsWithIds.put(R.id.img_more, 10);
    sViewsWithIds.put(R.id.layout_change_reason, 11);
    sViewsWithIds.put(R.id.tv_reason_title, 12);
    sViewsWithIds.put(R.id.tv_reanson, 13);
    sViewsWithIds.put(R.id.tv_serviceDirection, 14);
    sViewsWithIds.put(R.id.tv_remark, 15);
    sViewsWithIds.put(R.id.layout_cancle_reason, 16);
    sViewsWithIds.put(R.id.tv_cancle_reason, 17);
    sViewsWithIds.put(R.id.layout_button, 18);
    sViewsWithIds.put(com.cyrovo.vip.R.id.appointment_button, 19);
    sViewsWithIds.put(com.cyrovo.vip.R.id.cancel_button, 20);
  }
  // views
  @NonNull
  public final Button appointmentButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final RoundImageView docAvatar;
  @NonNull
  public final TextView docInfo;
  @NonNull
  public final TextView docName;
  @NonNull
  public final ImageView imgMore;
  @NonNull
  public final ImageView imgType;
  @NonNull
  public final LinearLayout layoutButton;
  @NonNull
  public final LinearLayout layoutCancleReason;
  @NonNull
  public final LinearLayout layoutChangeReason;
  @NonNull
  public final RelativeLayout layoutMore;
  @NonNull
  public final View line;
  /**
   * Root RelativeLayout at slot 0, held privately.
   */
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final TextView organizationName;
  @Nullable
  public final CommonTitleBinding title;
  @NonNull
  public final TextView tvCancleReason;
  @NonNull
  public final TextView tvReanson;
  @NonNull
  public final TextView tvReasonTitle;
  @NonNull
  public final TextView tvRemark;
  @NonNull
  public final TextView tvServiceDirection;
  @NonNull
  public final TextView tvTime;

  public ActivityAppointmentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Declares one observed local field, id 0, which is title.
    super(bindingComponent, root, 1);
    // Walks the tree and fills a 21-element array by slot. For example, the view with id
    // cancel_button lands in bindings[20] and becomes cancelButton.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.appointmentButton = (Button) bindings[19];
    this.cancelButton = (Button) bindings[20];
    this.docAvatar = (RoundImageView) bindings[3];
    this.docInfo = (TextView) bindings[6];
    this.docName = (TextView) bindings[4];
    this.imgMore = (ImageView) bindings[10];
    this.imgType = (ImageView) bindings[5];
    this.layoutButton = (LinearLayout) bindings[18];
    this.layoutCancleReason = (LinearLayout) bindings[16];
    this.layoutChangeReason = (LinearLayout) bindings[11];
    this.layoutMore = (RelativeLayout) bindings[9];
    this.line = (View) bindings[2];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's layout tag once mapping is done.
    this.mboundView0.setTag(null);
    this.organizationName = (TextView) bindings[7];
    this.title = (CommonTitleBinding) bindings[1];
    // Registers the title binding as a child, so its events reach onFieldChange with localFieldId
    // 0.
    setContainedBinding(this.title);
    this.tvCancleReason = (TextView) bindings[17];
    this.tvReanson = (TextView) bindings[13];
    this.tvReasonTitle = (TextView) bindings[12];
    this.tvRemark = (TextView) bindings[15];
    this.tvServiceDirection = (TextView) bindings[14];
    // Each cast assumes the layout declares that widget class at that id. Otherwise it throws a
    // ClassCastException.
    this.tvTime = (TextView) bindings[8];
    // Associates this binding with the root view for later lookup from that view.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to exactly the general bit 0x2, flag 1 in the map below. A pending title
        // bit is discarded because the title binding is invalidated directly afterwards.
        mDirtyFlags = 0x2L;
    }
    // The included binding tracks its own dirty state and is not reset by the line above.
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left in this binding means a bind is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the title binding does not show in mDirtyFlags, so it is checked here.
    if (title.hasPendingBindings()) {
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
    // Only local field 0 is observed. Any other id returns false and requests no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
    // field id 0 means all fields changed
    if (fieldId == 0) {
      // A change to all of the title's fields (fieldId 0) sets bit 0x1. Returning true lets the
      // base class schedule a rebind. Any other fieldId returns false without touching the flags.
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
    // Takes and clears the flags atomically, so a change during the bind sets new bits and gets
    // its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The layout has no expressions of its own, so binding runs only the title binding's pending
    // work.
    executeBindingsOn(title);
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under root, attaching it if requested, and returns this
    // binding for the new view.
    return (ActivityAppointmentDetailBinding) DataBindingUtil.inflate(
        inflater, com.cyrovo.vip.R.layout.activity_appointment_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then validates the root tag in bind.
    return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_appointment_detail, null, false),
        bindingComponent);
  }

  @NonNull
  public static ActivityAppointmentDetailBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppointmentDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A view from this layout carries the tag layout/activity_appointment_detail_0. Any other
    // view, for example one with a null tag, throws with a message ending in view:null.
    if (!"layout/activity_appointment_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAppointmentDetailBinding(bindingComponent, view);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
      flag mapping end*/
}
