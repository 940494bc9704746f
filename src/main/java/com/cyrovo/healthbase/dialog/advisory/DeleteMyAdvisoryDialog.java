/*
 * Shows a confirmation popup for deleting an advisory record and reports the user's choice. The
 * constructor inflates the delete_advisory layout, hands it to the base popup's init with
 * "center", and then wires four controls. The confirm button only forwards to the
 * DeleteCurrentAdvisory callback. The cancel button, the close icon and the v_close view each call
 * close().
 */
package com.cyrovo.healthbase.dialog.advisory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.view.DialogBackgroud;

/**
 * 删除记录弹框
 */

public class DeleteMyAdvisoryDialog extends BasePopupWindow {

    private ImageView ivClose;
    private Button btnSure;
    private Button btnCancel;
    private RelativeLayout llDeleteBg;
    private Context context;
    private View view;
    private DeleteCurrentAdvisory deleteCurrentAdvisory;

    /**
     * Callback for the confirm button. The dialog does not close itself on confirm, so the
     * implementer decides whether to call close() after deleting.
     */
    public interface DeleteCurrentAdvisory {
        void deleteAdvsiory();
    }

    public DeleteMyAdvisoryDialog(BaseActivity context, ViewGroup parentView) {
        super(context, parentView);
        this.context = context;
        // With attachToRoot set to false, parentView only supplies layout params; the base
        // window's init places the view.
        View view = LayoutInflater.from(context).inflate(R.layout.delete_advisory, parentView, false);
        init(view, "center");
        initView(view);
    }

    /**
     * Uses the activity window's decor view as the parent, so callers need only the activity.
     */
    public static DeleteMyAdvisoryDialog create(BaseActivity activity) {
        return new DeleteMyAdvisoryDialog(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * Must be set before the user can tap confirm, because the confirm handler calls this callback
     * without a null check.
     */
    public void setDeleteCurrentAdvisory(DeleteCurrentAdvisory deleteCurrentAdvisory) {
        this.deleteCurrentAdvisory = deleteCurrentAdvisory;
    }

    private void initView(View view) {
        llDeleteBg = (RelativeLayout) view.findViewById(R.id.ll_delete_advisory);
        ivClose = (ImageView) view.findViewById(R.id.iv_delete_advisory_close);
        btnSure = (Button) view.findViewById(R.id.btn_advisory_delete_sure);
        btnCancel = (Button) view.findViewById(R.id.btn_advisory_delete_cancel);
        View vClose = view.findViewById(R.id.v_close);
        // Gives the panel a white background with rounded corners, using a 6 dp radius converted
        // to pixels for the current screen density.
        llDeleteBg.setBackground(new DialogBackgroud.Builder().setBgColor(Color.WHITE).setRadian(DisplayUtil.dip2px(context, 6f)).create());

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only action on confirm. The popup stays open until the callback or another
                // control closes it.
                deleteCurrentAdvisory.deleteAdvsiory();
            }
        });

        // The cancel button, the close icon and v_close all share the same close() behaviour.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
}
