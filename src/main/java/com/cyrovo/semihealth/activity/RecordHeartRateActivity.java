/*
 * Records a heart rate with a graduated ruler whose range and default come from the first group of
 * the EditorItemData passed in the intent under "editor". The recorder stub binds stubBinding when
 * it inflates, and initView needs that binding before it sets the unit, the title (chosen by
 * editable) and the ruler. Each ruler change is written as a whole number to the label and to the
 * model. The model's data entry also gets the unit text and the group name.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;

import com.github.bzsy.graduatedwheelview.GraduatedWheelViewBlack;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.databinding.StubRecorderBinding;

public class RecordHeartRateActivity extends RecordBaseActivity {
    /**
     * Set in initData, which must run before initView reads the group name at its end.
     */
    private EditorItemData editor;

    /**
     * Only the inflate listener assigns this, so the stub must already be inflated when initView
     * uses it.
     */
    StubRecorderBinding stubBinding;

    @Override
    public int getRecorderViewResource() {
        return R.layout.stub_recorder;
    }

    @Override
    public ViewStub.OnInflateListener getRecorderViewInflateListener() {
        return new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                stubBinding = DataBindingUtil.bind(inflated);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();

        stubBinding.unit.setText(R.string.bpm);
        if(editable) {
            initActionBar(R.string.modifyHeartbeatRate);
        }
        else {
            initActionBar(R.string.inputHeartbeatRate);
        }

        stubBinding.ruler.setValueType(2);
        stubBinding.ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                // The cast truncates, so 72.8 shows as "72", and the model takes the label's text
                // so both hold the same value.
                stubBinding.tvValue.setText("" + (int)newValue);
                getModel().setValue(stubBinding.tvValue.getText().toString());
            }
        });

        binding.measureStatusView.setVisibility(View.GONE);
        binding.pregnentView.setVisibility(View.GONE);

        initData();

        getModel().mDataApi.setUnit(stubBinding.unit.getText().toString());
        getModel().mDataApi.setName(editor.getGroups().get(0).getName());
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent == null) {
            finish();
        }
        else {
            editor = (EditorItemData) intent.getSerializableExtra("editor");

            stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getBegin()));
            stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getEnd()));

            if (getModel().getValue() != null) {
                stubBinding.tvValue.setText(getModel().getValue());
                stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
            } else {
                // With no saved value, the range default fills both the label and the ruler
                // position.
                stubBinding.tvValue.setText(editor.getGroups().get(0).getRange().getDefaultvalue());
                stubBinding.ruler.setCurValue(TextUtil.floatValue(editor.getGroups().get(0).getRange().getDefaultvalue()));
            }
        }
    }
}
