/*
 * Binds the add-advisory screen's view tree to typed fields. Static tables give the included
 * common_title layout and each view with an id a slot index, and the constructor casts those slots
 * into final fields. The included title binding is the only observed child. Bits in mDirtyFlags
 * record pending work: invalidateAll and changes to the title binding set them, requestRebind
 * schedules executeBindings, and executeBindings clears them and forwards to the title binding.
 * The static inflate and bind methods create instances, and bind rejects any view whose root tag
 * does not name this layout.
 */
package com.cyrovo.healthbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.widget.ImageList;

public class ActivityAddAdvisoryBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 holds the root, 1 the included title binding, and 2 to 10 the views listed
    // below. The count must match the 11 passed to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The view in slot 0 includes common_title, and that include's binding is stored in slot 1.
    sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
    // Maps view ids to slot indexes, and mapBindings places each view it finds at its index. The
    // ids come from two R classes. A changed index here also needs the matching cast in the
    // constructor changed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.abl_sick_time, 2);
    sViewsWithIds.put(R.id.ll_sick_time, 3);
    sViewsWithIds.put(R.id.tv_sick_time_title, 4);
    sViewsWithIds.put(R.id.ll_sub_sick_time, 5);
    sViewsWithIds.put(R.id.nsv_desc, 6);
    sViewsWithIds.put(R.id.tv_advisory_title, 7);
    sViewsWithIds.put(R.id.et_add_advisory_content, 8);
    sViewsWithIds.put(R.id.tv_text_count_hint, 9);
    sViewsWithIds.put(com.cyrovo.vip.R.id.imageList, 10);
  }
  // views
  @NonNull
  public final AppBarLayout ablSickTime;
  @Nullable
  public final CommonTitleBinding addAdvisoryTitle;
  @NonNull
  public final EditText etAddAdvisoryContent;
  @NonNull
  public final ImageList imageList;
  @NonNull
  public final LinearLayout llSickTime;
  @NonNull
  public final LinearLayout llSubSickTime;
  /**
   * Root layout of the screen, held privately at slot 0.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final NestedScrollView nsvDesc;
  @NonNull
  public final TextView tvAdvisoryTitle;
  @NonNull
  public final TextView tvSickTimeTitle;
  @NonNull
  public final TextView tvTextCountHint;

  public ActivityAddAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Declares one observed local field, id 0, which is the included title binding.
    super(bindingComponent, root, 1);
    // Walks the tree from root and fills an 11-element array by slot index. For example, the view
    // with id et_add_advisory_content lands in bindings[8].
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.ablSickTime = (AppBarLayout) bindings[2];
    this.addAdvisoryTitle = (CommonTitleBinding) bindings[1];
    // Registers the title binding as a child, so its change events reach onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.addAdvisoryTitle);
    this.etAddAdvisoryContent = (EditText) bindings[8];
    this.imageList = (ImageList) bindings[10];
    this.llSickTime = (LinearLayout) bindings[3];
    this.llSubSickTime = (LinearLayout) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag once the tree has been mapped.
    this.mboundView0.setTag(null);
    this.nsvDesc = (NestedScrollView) bindings[6];
    this.tvAdvisoryTitle = (TextView) bindings[7];
    this.tvSickTimeTitle = (TextView) bindings[4];
    this.tvTextCountHint = (TextView) bindings[9];
    // Attaches this binding to the root view so it can be found again from that view.
    setRootTag(root);
    // Schedules the first bind. The all-ones initial value of mDirtyFlags is replaced here by 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only the general bit 0x2 (flag 1 in the map below). Any
        // pending title bit is dropped because the title binding is invalidated directly on the
        // next line.
        mDirtyFlags = 0x2L;
    }
    // The included binding keeps its own dirty state, so it has to be invalidated separately.
    addAdvisoryTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit set in this binding means work is pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A change pending only inside the title binding also counts, because it does not set a bit
    // here.
    if (addAdvisoryTitle.hasPendingBindings()) {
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
    // Local field 0 is the only observed field. Any other id returns false, so no rebind follows.
    switch (localFieldId) {
        case 0 :
            return onChangeAddAdvisoryTitle((CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAddAdvisoryTitle(CommonTitleBinding AddAdvisoryTitle, int fieldId) {
    // field id 0 means all fields changed
    if (fieldId == 0) {
      // A whole-object change sets bit 0x1. Returning true lets the base class request a rebind.
      // Any other fieldId returns false and leaves the flags unchanged.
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
    // Reads and clears the flags under the lock, so a change that arrives while binding runs sets
    // fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This layout has no expressions of its own, so binding consists of running the title
    // binding's pending work.
    executeBindingsOn(addAdvisoryTitle);
  }

  @NonNull
  public static ActivityAddAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout into root, attaching it if requested, and builds the
    // binding from the inflated view.
    return (ActivityAddAdvisoryBinding) DataBindingUtil.inflate(
        inflater, com.cyrovo.vip.R.layout.activity_add_advisory, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then passes the view through the tag check in
    // bind.
    return bind(inflater.inflate(com.cyrovo.vip.R.layout.activity_add_advisory, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityAddAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAdvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root of this layout carries the tag layout/activity_add_advisory_0. Any other view is
    // rejected; for example, a view with a null tag gives a message ending in view:null.
    if (!"layout/activity_add_advisory_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAddAdvisoryBinding(bindingComponent, view);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): addAdvisoryTitle
        flag 1 (0x2L): null
      flag mapping end*/
}
