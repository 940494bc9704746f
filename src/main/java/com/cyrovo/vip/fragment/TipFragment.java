/*
 * Lists a package's tips as numbered lines for either of two response types: the first holds its
 * tips in a List, the second in an array. setData stores the data and renders it, but only after
 * init has found the TextView. Both types write to the same TextView, so the later call wins.
 */
package com.cyrovo.vip.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

public class TipFragment extends HealthBaseFragment {
    private TextView combo_tip;
    ServiceGroupComboDetailResponse.Data data;
    ServiceGroupComboDetailAnotherResponse.Data aotherData;
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tip, container, false);
    }

    @Override
    protected void init() {
        combo_tip = findView(R.id.combo_tip);

    }


    @Override
    protected String getCustomTitle() {
        return "detl_serv_brs";
    }

    @Override
    public <T extends BaseViewModel> T getModel() {
        // This fragment uses no view model; it returns null for any T.
        return null;
    }

    public void setData(ServiceGroupComboDetailResponse.Data data) {
        this.data = data;
        refreshView();
    }
    public void setData(ServiceGroupComboDetailAnotherResponse.Data data) {
        this.aotherData = data;
        refreshViewNew();
    }
    private void refreshView() {
        if (data != null && combo_tip != null) {
            StringBuilder buffer = new StringBuilder();
            // Numbering starts at 1 and every tip ends with a newline; for example, tips "A" and
            // "B" give "1.A\n2.B\n".
            for (int i = 0; i < data.getTips().size(); i++) {
                buffer.append("" + (i + 1) + ".");
                buffer.append(data.getTips().get(i));
                buffer.append("\n");
            }
            combo_tip.setText(buffer.toString());
        }
    }
    private void refreshViewNew() {
        if (aotherData != null && combo_tip != null) {
            StringBuilder buffer = new StringBuilder();
            // Same numbering as above, read from the array form of the tips.
            for (int i = 0; i < aotherData.getTips().length; i++) {
                buffer.append("" + (i + 1) + ".");
                buffer.append(aotherData.getTips()[i]);
                buffer.append("\n");
            }
            combo_tip.setText(buffer.toString());
        }
    }
}
