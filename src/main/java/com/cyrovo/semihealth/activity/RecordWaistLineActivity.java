/*
 * Records a waist line value on a graduated wheel. The stub binding is captured when the stub
 * inflates. initView sets the unit, title and change listener, then initData reads the "editor"
 * extra for the ruler's bounds and starting value. The model's data API then gets the unit text
 * and the name of the editor's first group.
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

import java.util.Locale;

public class RecordWaistLineActivity extends RecordBaseActivity {
	private EditorItemData waistLineEditor;
	private Intent intent;

	StubRecorderBinding stubBinding;

	@Override public int getRecorderViewResource() {
		return R.layout.stub_recorder;
	}

	@Override public ViewStub.OnInflateListener getRecorderViewInflateListener() {
		return new ViewStub.OnInflateListener() {

			@Override
			public void onInflate(ViewStub stub, View inflated) {
				// Every stubBinding use in initView depends on this assignment having happened
				// first.
				stubBinding = DataBindingUtil.bind(inflated);
			}
		};
	}

	@Override protected void initView() {
		super.initView();
		stubBinding.unit.setText(R.string.cm);
		if (editable) {
			initActionBar(R.string.modifyWaistline);
		} else {
			initActionBar(R.string.inputWaistline);
		}
		stubBinding.ruler.setValueType(1);
		stubBinding.ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {

			@Override
			public void onChanged(float oldValue, float newValue) {
				// The wheel's float is rounded to one decimal, for example 82.46 to "82.5". The
				// text view's string, not the raw float, is what goes into the model.
				stubBinding.tvValue.setText(String.format(Locale.getDefault(), "%.1f", newValue));
				getModel().setValue(stubBinding.tvValue.getText().toString());
			}
		});
		binding.measureStatusView.setVisibility(View.GONE);
		binding.pregnentView.setVisibility(View.GONE);
		initData();
		getModel().mDataApi.setUnit(stubBinding.unit.getText().toString());
		// Only index 0 of the editor's groups is used here and for the bounds and default in
		// initData.
		getModel().mDataApi.setName(waistLineEditor.getGroups().get(0).getName());
	}

	private void initData() {
		intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		waistLineEditor = (EditorItemData) intent.getSerializableExtra("editor");
		stubBinding.ruler.setMinVal(TextUtil.floatValue(waistLineEditor.getGroups().get(0).getRange().getBegin()));
		stubBinding.ruler.setMaxVal(TextUtil.floatValue(waistLineEditor.getGroups().get(0).getRange().getEnd()));
		// An existing model value takes precedence over the range default. The text view shows the
		// string as is, and the ruler gets its float form through TextUtil.
		if (getModel().getValue() != null) {
			stubBinding.tvValue.setText(getModel().getValue());
			stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
		} else {
			stubBinding.tvValue.setText(waistLineEditor.getGroups().get(0).getRange().getDefaultvalue());
			stubBinding.ruler.setCurValue(TextUtil.floatValue(waistLineEditor.getGroups().get(0).getRange().getDefaultvalue()));
		}
	}
}
