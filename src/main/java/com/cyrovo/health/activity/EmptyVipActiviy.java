/*
 * Shows the become-VIP placeholder screen, titled from the TITLE extra. start builds the intent
 * that carries that title, and the screen closes itself when the intent or the title is missing.
 */
package com.cyrovo.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;

public class EmptyVipActiviy extends BaseActivity {
	public static String INTENT_TITLE = "TITLE";
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty_bevip);
		setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
		// Finishing early means initActionBar is only reached with a non-null title.
		if(getIntent() == null){
			finish();
		}else if(getIntent().getStringExtra(INTENT_TITLE)==null){
			finish();
		}else {
			initActionBar(getIntent().getStringExtra(INTENT_TITLE));
		}
	}


	@Override
	public BaseModel getModel() {
		return null;
	}


	/**
	 * Puts the title under INTENT_TITLE, which is the extra onCreate requires.
	 */
	public static void start(Context context,String title){
		Intent intent = new Intent(context,EmptyVipActiviy.class);
		intent.putExtra(INTENT_TITLE,title);
		context.startActivity(intent);
	}
}
