package com.pelnenex.salesbell;

import android.os.Bundle;
import android.view.View;

/**
 * Shows how to use the app. Back closes it.
 */
public class HelpActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		loadControl();
		loadData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}
}
