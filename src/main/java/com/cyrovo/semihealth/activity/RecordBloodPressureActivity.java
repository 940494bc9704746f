/*
 * Blood pressure entry screen built on RecordBaseActivity. Its own RecordBPViewModel is returned
 * by getModel, so the base save, edit and delete logic works on it. After the shared setup,
 * initView builds two number pickers from the editor's first two groups, systolic then diastolic.
 * It seeds them from the model or the groups' defaults and keeps the model updated as either
 * picker scrolls. The base status and pregnancy rows are hidden for this type.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.databinding.StubBloodpressureRecorderBinding;
import com.cyrovo.semihealth.viewmodel.RecordBPViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecordBloodPressureActivity extends RecordBaseActivity {
    /**
     * Returned by getModel in place of the base model, so the base class's date, save, edit and
     * delete handling use this instance.
     */
    private RecordBPViewModel vm = new RecordBPViewModel(this);

    private EditorItemData editor;
    private StubBloodpressureRecorderBinding stubBinding;

    @Override
    public RecordBPViewModel getModel() {
        return vm;
    }

    @Override
    public int getRecorderViewResource() {
        return R.layout.stub_bloodpressure_recorder;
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

    private Intent intent;

    @Override
    protected void initView() {
        super.initView();
        if (editable)
            initActionBar(R.string.modifyBloodPressure);
        else
            initActionBar(R.string.inputBloodPressure);
        intent = getIntent();
        // Without an intent the screen finishes and skips all picker setup.
        if (intent == null)
            finish();
        else {
            editor = (EditorItemData) intent.getSerializableExtra("editor");

            // Group 0 holds the systolic range and group 1 the diastolic range; the range bounds
            // arrive as text and are converted to ints.
            int sbpMin = TextUtil.intValue(editor.getGroups().get(0).getRange().getBegin()), sbpMax = TextUtil.intValue(editor.getGroups().get(0).getRange().getEnd());
            int dbpMin = TextUtil.intValue(editor.getGroups().get(1).getRange().getBegin()), dbpMax = TextUtil.intValue(editor.getGroups().get(1).getRange().getEnd());
            // One label per integer in the inclusive range, e.g. begin 60 and end 200 give 141
            // labels from "60" to "200". A begin above the end gives no labels.
            List<String> sbpValuesList = new ArrayList<>();
            for (int i = sbpMin; i <= sbpMax; i++)
                sbpValuesList.add("" + i);
            String[] sbpValues = new String[sbpValuesList.size()];
            sbpValuesList.toArray(sbpValues);

            List<String> dbpValuesList = new ArrayList<>();
            for (int i = dbpMin; i <= dbpMax; i++)
                dbpValuesList.add("" + i);
            String[] dbpValues = new String[dbpValuesList.size()];
            dbpValuesList.toArray(dbpValues);

            // The picker value equals the measurement itself, from min to max, with one label per
            // value. Wrapping is off, so scrolling stops at the bounds.
            try {
                stubBinding.sbpPicker.setDisplayedValues(sbpValues);
                stubBinding.dbpPicker.setDisplayedValues(dbpValues);
                stubBinding.sbpPicker.setWrapSelectorWheel(false);
                stubBinding.dbpPicker.setWrapSelectorWheel(false);
                stubBinding.sbpPicker.setMinValue(sbpMin);
                stubBinding.sbpPicker.setMaxValue(sbpMax);
                stubBinding.dbpPicker.setMinValue(dbpMin);
                stubBinding.dbpPicker.setMaxValue(dbpMax);
                // A stored systolic value (an edit) is shown and selected. Otherwise the group
                // default is shown, selected and written to the model, so saving without scrolling
                // still sends it.
                if (getModel().getSbp() != null) {
                    stubBinding.sbpValueTextView.setText(getModel().getSbp());
                    stubBinding.sbpPicker.setValue(TextUtil.intValue(getModel().getSbp()));
                } else {
                    stubBinding.sbpValueTextView.setText(editor.getGroups().get(0).getRange().getDefaultvalue());
                    getModel().setSbp(editor.getGroups().get(0).getRange().getDefaultvalue());
                    stubBinding.sbpPicker.setValue(TextUtil.intValue(editor.getGroups().get(0).getRange().getDefaultvalue()));
                }

                if (getModel().getDbp() != null) {
                    stubBinding.dbpValueTextView.setText(getModel().getDbp());
                    stubBinding.dbpPicker.setValue(TextUtil.intValue(getModel().getDbp()));
                } else {
                    stubBinding.dbpValueTextView.setText(editor.getGroups().get(1).getRange().getDefaultvalue());
                    getModel().setDbp(editor.getGroups().get(1).getRange().getDefaultvalue());
                    stubBinding.dbpPicker.setValue(TextUtil.intValue(editor.getGroups().get(1).getRange().getDefaultvalue()));
                }
            } catch (Exception e) {
                THLog.d(e.getMessage());
            }

            stubBinding.sbpPicker.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
                @Override
                public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                    // The model stores the picker's label text for the new position rather than
                    // the int value.
                    String content = picker.getContentByCurrValue();
                    stubBinding.sbpValueTextView.setText(content);
                    getModel().setSbp(content);
                }
            });
            stubBinding.dbpPicker.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
                @Override
                public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                    String content = picker.getContentByCurrValue();
                    stubBinding.dbpValueTextView.setText(content);
                    getModel().setDbp(content);
                }
            });
            // Blood pressure has no measurement status or pregnancy choice, so both rows are
            // hidden.
            binding.measureStatusView.setVisibility(View.GONE);
            binding.pregnentView.setVisibility(View.GONE);
            // The unit saved with the record is whatever the systolic unit label shows.
            getModel().mDataApi.setUnit(stubBinding.sbpUnit.getText().toString());
            getModel().mDataApi.setName(getString(R.string.bloodPressure));
        }
    }
}
