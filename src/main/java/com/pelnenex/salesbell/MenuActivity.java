/*
 * Offers six buttons that each start one other screen through an explicit Intent. All six share
 * this activity as their click listener, and onClick picks the target by view id.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MenuActivity extends BaseActivity implements View.OnClickListener{
	Button btnLogSale;
	Button btnPreviousSale;
	Button btnTestBell;
	Button btnSetCurrency;
	Button btnHelp;
	Button btnFeedback;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		loadControl();
		loadData();
	}
	@Override
	protected void loadControl() {
		super.loadControl();
		btnLogSale = (Button) findViewById(R.id.btnLogSale);
		btnPreviousSale = (Button) findViewById(R.id.btnPreviousSale);
		btnTestBell = (Button) findViewById(R.id.btnTestBell);
		// The field named btnSetCurrency is bound to R.id.btnCurrency, which is the id onClick
		// checks.
		btnSetCurrency = (Button) findViewById(R.id.btnCurrency);
		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnFeedback = (Button) findViewById(R.id.btnFeedback);
		btnLogSale.setOnClickListener(this);
		btnPreviousSale.setOnClickListener(this);
		btnTestBell.setOnClickListener(this);
		btnSetCurrency.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
	}
	@Override
	protected void loadData() {
		// Nothing is loaded beyond the base class's own loadData.
		super.loadData();
	}
	@Override
	public void onClick(View v) {
		// onClick never calls finish, so this menu stays in the task beneath each screen it
		// starts. CurrencyActivity's FLAG_ACTIVITY_CLEAR_TOP return finds this menu there.
		Intent intent;
		switch(v.getId()){
		case R.id.btnLogSale:
			intent = new Intent(this, LogSaleActivity.class);
			startActivity(intent);
			break;
		case R.id.btnPreviousSale:
			intent = new Intent(this, SaleRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.btnTestBell:
			intent = new Intent(this, TestBellActivity.class);
			startActivity(intent);
			break;
		case R.id.btnCurrency:
			intent = new Intent(this, CurrencyActivity.class);
			startActivity(intent);
			break;
		case R.id.btnHelp:
			intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btnFeedback:
			intent = new Intent(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
