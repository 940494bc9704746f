/*
 * Blood glucose entry screen built on RecordBaseActivity, with a ruler-style recorder. After the
 * shared setup it reads the editor's measurement groups, each with a name, id, health item id and
 * value range. Choosing a measurement status from a popup switches the ruler to that group's range
 * and stores the group's health item id in the model. Moving the ruler writes a one-decimal value
 * back to the model. Its confirm handler replaces the base one and refuses to save until a status
 * is chosen.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.github.bzsy.graduatedwheelview.GraduatedWheelViewBlack;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.databinding.StubRecorderBinding;
import com.cyrovo.semihealth.dialog.ListPopup;

import java.util.LinkedHashMap;
import java.util.Locale;

public class RecordBloodGlucoseActivity extends RecordBaseActivity {

    private Intent intent;
    /**
     * Assigned by the inflate listener during super.initView, so it is non-null for the rest of
     * initView.
     */
    StubRecorderBinding stubBinding;
    private EditorItemData editor;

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

    /**
     * Maps each group name to its id in group order. Popup positions are used as indexes into
     * editor.getGroups(), which lines up only while group names are distinct, because a repeated
     * name collapses into one key.
     */
    LinkedHashMap<String, Integer> measureStatusItmes = new LinkedHashMap<>();

    @Override
    protected void initView() {
        super.initView();
        stubBinding.unit.setText(R.string.mmolL);
        if (editable)
            initActionBar(R.string.modifyBloodSuger);
        else
            initActionBar(R.string.inputBloodSuger);

        // This private initData reads the editor and sets up the ruler. It needs stubBinding, so
        // it can only run after super.initView.
        initData();
        for (int i = 0; i < editor.getGroups().size(); i++) {
            measureStatusItmes.put(editor.getGroups().get(i).getName(), editor.getGroups().get(i).getId());
        }

        // Replaces the listener that the base class set on the status row.
        binding.measureStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[measureStatusItmes.size()];
                measureStatusItmes.keySet().toArray(items);
                ListPopup.create(RecordBloodGlucoseActivity.this, items).setCallbackData(new ListPopup.CallbackData() {
                    @Override
                    public void onItemClick(String value, int position) {
                        stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(position).getRange().getBegin()));
                        stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(position).getRange().getEnd()));

                        binding.measureStatus.setText(value);
                        getModel().setMeasureStatus(editor.getGroups().get(position).getHealthitemid());
                        // The currently displayed value is stored again together with the newly
                        // chosen status.
                        getModel().setValue(stubBinding.tvValue.getText().toString());
                        getModel().mDataApi.setName(RecordBloodGlucoseActivity.this.getString(R.string.bloodGlucose));
                    }
                });
            }
        });

        stubBinding.ruler.setValueType(1);
        stubBinding.ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                // Formats to one decimal in the default locale, e.g. 5.63 becomes "5.6". The model
                // stores that text, not the raw float.
                stubBinding.tvValue.setText(String.format(Locale.getDefault(), "%.1f", newValue));
                getModel().setValue(stubBinding.tvValue.getText().toString());
            }
        });

        // Replaces the base confirm listener. It still logs the tap, but saving waits until the
        // status label holds text.
        binding.dialogButtonsComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EHelper.recordViewClick(RecordBloodGlucoseActivity.this, EHelper.ClickCustomTitles.ul_phr_btn, "Button", "确认",
                        RecordBloodGlucoseActivity.this.getClass().getCanonicalName(), RecordBloodGlucoseActivity.this.getScreenTitle());
                if (TextUtils.isEmpty(binding.measureStatus.getText()))
                    ToastUtil.showToast("请选择测量状态");
                else
                    quit(true);

            }
        });
        // The unit comes from the label set at the start of initView.
        getModel().mDataApi.setUnit(stubBinding.unit.getText().toString());
        getModel().mDataApi.setName(getString(R.string.bloodGlucose));
    }

    private void initData() {
        intent = getIntent();
        editor = (EditorItemData) intent.getSerializableExtra("editor");
        // A non-null value means an existing record. The range is taken from the group whose name
        // matches the record's status name, and the label shows that name. Groups checked before a
        // match set group 0's range, so if none matches, the ruler keeps group 0's range and the
        // label stays unchanged.
        if (getModel().getValue() != null) {
            for (int i = 0; i < editor.getGroups().size(); i++) {
                if (getModel().getMeasureStatusName().equals(editor.getGroups().get(i).getName())) {
                    stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(i).getRange().getBegin()));
                    stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(i).getRange().getEnd()));
                    binding.measureStatus.setText(editor.getGroups().get(i).getName());
                    break;
                } else {
                    stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getBegin()));
                    stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getEnd()));
                }
            }
            stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
            stubBinding.tvValue.setText(getModel().getValue());

        } else {
            // A new record starts on group 0's range and default value with an empty status label,
            // which forces a status choice before confirm will save.
            stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getBegin()));
            stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getEnd()));
            stubBinding.ruler.setCurValue(TextUtil.floatValue(editor.getGroups().get(0).getRange().getDefaultvalue()));
            stubBinding.tvValue.setText(editor.getGroups().get(0).getRange().getDefaultvalue());
            binding.measureStatus.setText("");
        }
    }
}
