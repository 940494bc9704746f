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

import java.util.Locale;

/**
 * Records a weight on a graduated wheel. It is built like the waist line recorder: the inflate
 * listener binds the stub, initView configures unit, title and listener, and initData applies the
 * "editor" extra's first-group range. The model and its data API keep the chosen value, unit text
 * and group name.
 */
public class RecordWeightActivity extends RecordBaseActivity {
	private EditorItemData weightLineEditor;
	private Intent intent;

	StubRecorderBinding stubBinding;

	@Override public int getRecorderViewResource() {
		return R.layout.stub_recorder;
	}

	@Override public ViewStub.OnInflateListener getRecorderViewInflateListener() {
		return new ViewStub.OnInflateListener() {

			@Override public void onInflate(ViewStub stub, View inflated) {
				// initView reads this field immediately, so the stub must have been inflated
				// through this listener before initView runs.
				stubBinding = DataBindingUtil.bind(inflated);
			}
		};
	}

	@Override protected void initView() {
		super.initView();
		stubBinding.unit.setText(R.string.weight_unit);
		if (editable) {
			initActionBar(R.string.modifyWeight);
		} else {
			initActionBar(R.string.inputWeight);
		}
		stubBinding.ruler.setValueType(1);
		stubBinding.ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {

			@Override public void onChanged(float oldValue, float newValue) {
				// The shown text and the stored model value are always the same one-decimal
				// string, for example 65.0 for a wheel value of 65.
				stubBinding.tvValue.setText(String.format(Locale.getDefault(), "%.1f", newValue));
				getModel().setValue(stubBinding.tvValue.getText().toString());
			}
		});
		binding.pregnentView.setVisibility(View.GONE);
		binding.measureStatusView.setVisibility(View.GONE);
		initData();
		// The unit is read back from the view after it was set from R.string.weight_unit, so the
		// API gets the resolved text.
		getModel().mDataApi.setUnit(stubBinding.unit.getText().toString());
		getModel().mDataApi.setName(weightLineEditor.getGroups().get(0).getName());
	}

	private void initData() {
		intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		weightLineEditor = (EditorItemData) intent.getSerializableExtra("editor");
		stubBinding.ruler.setMinVal(TextUtil.floatValue(weightLineEditor.getGroups().get(0).getRange().getBegin()));
		stubBinding.ruler.setMaxVal(TextUtil.floatValue(weightLineEditor.getGroups().get(0).getRange().getEnd()));
		// With no saved model value, the wheel starts at the range default from the editor extra.
		if (getModel().getValue() != null) {
			stubBinding.tvValue.setText(getModel().getValue());

			stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
		} else {
			stubBinding.tvValue.setText(weightLineEditor.getGroups().get(0).getRange().getDefaultvalue());

			stubBinding.ruler.setCurValue(TextUtil.floatValue(weightLineEditor.getGroups().get(0).getRange().getDefaultvalue()));
		}
	}
}
