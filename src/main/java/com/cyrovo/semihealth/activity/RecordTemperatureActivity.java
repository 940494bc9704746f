/*
 * Records a temperature on a graduated wheel. The inflate listener captures the stub binding.
 * initView sets the unit, title and wheel listener, then initData takes the ruler bounds and start
 * value from the "editor" extra. Each wheel move writes a one-decimal string to both the text view
 * and the model.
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

public class RecordTemperatureActivity extends RecordBaseActivity {

	private EditorItemData editor;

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
				// initView dereferences stubBinding right away, so the stub must already have been
				// inflated through this listener when initView runs.
				stubBinding = DataBindingUtil.bind(inflated);
			}
		};
	}

	@Override protected void initView() {
		super.initView();
		stubBinding.unit.setText(R.string.degreeCelsius);
		if (editable) {
			initActionBar(R.string.modifybt);
		} else {
			initActionBar(R.string.inputbt);
		}
		stubBinding.ruler.setValueType(1);
		// initData below sets the ruler and text again, and falls back to the range default when
		// the model has no value.
		stubBinding.tvValue.setText(getModel().getValue());
		stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
		stubBinding.ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {

			@Override
			public void onChanged(float oldValue, float newValue) {
				// Formats in the default locale, so 37.2 shows as "37.2", or as "37,2" where the
				// separator is a comma; the model stores that same text.
				stubBinding.tvValue.setText(String.format(Locale.getDefault(), "%.1f", newValue));
				getModel().setValue(stubBinding.tvValue.getText().toString());
			}
		});

		binding.measureStatusView.setVisibility(View.GONE);
		binding.pregnentView.setVisibility(View.GONE);

		initData();
		// Must follow the setText on the unit above, because the API is given the resolved string
		// read back from the view rather than a resource id.
		getModel().mDataApi.setUnit(stubBinding.unit.getText().toString());
		getModel().mDataApi.setName(editor.getGroups().get(0).getName());

	}

	private void initData() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		editor = (EditorItemData) intent.getSerializableExtra("editor");
		stubBinding.ruler.setMinVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getBegin()));
		stubBinding.ruler.setMaxVal(TextUtil.floatValue(editor.getGroups().get(0).getRange().getEnd()));
		if (getModel().getValue() != null) {
			stubBinding.ruler.setCurValue(TextUtil.floatValue(getModel().getValue()));
			stubBinding.tvValue.setText(getModel().getValue());
		} else {
			stubBinding.ruler.setCurValue(TextUtil.floatValue(editor.getGroups().get(0).getRange().getDefaultvalue()));
			stubBinding.tvValue.setText(editor.getGroups().get(0).getRange().getDefaultvalue());
		}
	}
}
