/*
 * Shows a combo's tips as a numbered list in one TextView; refreshView renders it once both the
 * data from setData and the view from init exist, in either order.
 */
package com.cyrovo.health.fragment.vip;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

public class TipFragment extends BaseFragment {
    private TextView combo_tip;
    ServiceGroupComboDetailResponse.Data data;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tip, container, false);
    }

    @Override
    protected void init() {
        combo_tip = (TextView) findView(R.id.combo_tip);
        refreshView();
    }

    public void setData(ServiceGroupComboDetailResponse.Data data) {
        this.data = data;
        refreshView();
    }

    private void refreshView() {
        if (data != null && combo_tip != null) {
            StringBuilder buffer = new StringBuilder();
            // Numbering starts at 1 and every tip ends with a newline, so tips ["A","B"] become
            // "1.A\n2.B\n"; an empty list sets empty text.
            for (int i = 0; i < data.getTips().size(); i++) {
                buffer.append(i + 1);
                buffer.append(".");
                buffer.append(data.getTips().get(i));
                buffer.append("\n");
            }
            combo_tip.setText(buffer.toString());
        }
    }

    @Override
    public <T extends BaseModel> T getModel() {
        return null;
    }
}
