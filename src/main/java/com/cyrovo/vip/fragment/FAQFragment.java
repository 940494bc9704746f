/*
 * Shows a combo's questions and answers as one block of text in a single TextView. Data may arrive
 * before or after the view exists. setData stores the list, init finds the view, and both call
 * refreshView, which renders only when both are present.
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
import com.cyrovo.vip.bean.QAs;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

import java.util.List;

/**
 * Renders a combo's questions and answers from either response type.
 */
public class FAQFragment extends HealthBaseFragment {
    private TextView combo_faq;
    private List<QAs> qAs;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    protected void init() {
        combo_faq = findView(R.id.combo_faq);
        refreshView();
    }

    @Override
    public <T extends BaseViewModel> T getModel() {
        return null;
    }

    public void setData(ServiceGroupComboDetailResponse.Data data) {
        // data must not be null. A null list is stored and simply leaves the text as it was.
        qAs = data.getQAs();
        refreshView();
    }

    public void setData(ServiceGroupComboDetailAnotherResponse.Data data) {
        qAs = data.getQAs();
        refreshView();
    }

    private void refreshView() {
        if (qAs != null && combo_faq != null) {
            StringBuilder buffer = new StringBuilder();
            // Two pairs (a, b) and (c, d) give 'Q: a\nA: b\n\nQ: c\nA: d\n\n', and an empty list
            // sets empty text.
            for (QAs qa : qAs) {
                buffer.append("Q: ").append(qa.getQuestion()).append("\n");
                buffer.append("A: ").append(qa.getAnswer()).append("\n\n");
            }
            combo_faq.setText(buffer.toString());
        }
    }
}
