/*
 * Shows a popup with two rows, inflated from LayoutAddFamilyOrBabyBinding, over the activity's
 * decor view, using the base class's bottom placement. The constructor wires both rows to one
 * listener, and onClick tells them apart by identity. onClick closes the popup before starting the
 * matching activity from mActivity. Callers obtain an instance only through create.
 */
package com.cyrovo.mine.dialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.childcare.activity.AddChildActivity;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.friend.activity.AddFamilyActivity;
import com.cyrovo.mine.databinding.LayoutAddFamilyOrBabyBinding;

/**
 * The family list's "add" choice, from the bottom: add a family member (AddFamilyActivity) or add
 * a baby (AddChildActivity).
 */
public class AddFamilyDialog extends BasePopupWindow implements View.OnClickListener {

    private final View addFamily;
    private final View addBaby;

    private AddFamilyDialog(BaseActivity activity) {
        // The activity's decor view is passed as the popup's parent view.
        super(activity, (ViewGroup) activity.getWindow().getDecorView());
        // Inflated with no parent, so only the views of the binding's root are used here.
        LayoutAddFamilyOrBabyBinding binding = LayoutAddFamilyOrBabyBinding.inflate(LayoutInflater.from(activity));
        ViewGroup root = (ViewGroup) binding.getRoot();
        // the layout's two rows, in order: add a family member, add a baby
        addFamily = root.getChildAt(0);
        addBaby = root.getChildAt(1);
        // Both rows share this listener. If the layout has fewer than two children, getChildAt
        // returns null and this line throws.
        addFamily.setOnClickListener(this);
        addBaby.setOnClickListener(this);
        // Hands the root to the base class together with the bottom placement constant.
        init(root, PopupWindow_BOTTOM);
    }

    public static AddFamilyDialog create(BaseActivity activity) {
        return new AddFamilyDialog(activity);
    }

    @Override
    public void onClick(View v) {
        // The popup closes first on any click. A view that is neither row therefore only closes it
        // without starting an activity.
        close();
        if (v == addFamily) {
            mActivity.startActivity(new Intent(mActivity, AddFamilyActivity.class));
        } else if (v == addBaby) {
            mActivity.startActivity(new Intent(mActivity, AddChildActivity.class));
        }
    }
}
