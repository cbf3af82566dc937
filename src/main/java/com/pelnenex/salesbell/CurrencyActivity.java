/*
 * Lets the user pick one of five currencies, saves the choice through Setting and highlights the
 * chosen row. On entry, loadData highlights the saved currency. Each tap on a row or on its label
 * saves that currency's string and passes its position to updateCurrencyView, which repaints all
 * five rows. The strings saved in onClick must match the ones loadData compares, or a saved choice
 * will not be highlighted on the next visit.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.setting.Setting;

public class CurrencyActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These are the tappable rows; each one is paired with the label TextView below that carries
	 * the same currency.
	 */
	LinearLayout liLayoutCurrencyUSD;
	LinearLayout liLayoutCurrencyPound;
	LinearLayout liLayoutCurrencyEuro;
	LinearLayout liLayoutCurrencyJapanYen;
	LinearLayout liLayoutCurrencyFranc;
	
	TextView textCurrencyUSD;
	TextView textCurrencyPound;
	TextView textCurrencyEuro;
	TextView textCurrencyJapanYen;
	TextView textCurrencyFranc;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currency);
		loadControl();
		loadData();
	}
	@Override
	protected void loadControl() {
		super.loadControl();
		liLayoutCurrencyEuro = (LinearLayout) findViewById(R.id.liLayoutCurrencyEuro);
		liLayoutCurrencyFranc = (LinearLayout) findViewById(R.id.liLayoutCurrencyFranc);
		liLayoutCurrencyJapanYen =(LinearLayout)findViewById(R.id.liLayoutCurrencyJapanYen);
		liLayoutCurrencyPound = (LinearLayout)findViewById(R.id.liLayoutCurrencyPound);
		liLayoutCurrencyUSD = (LinearLayout)findViewById(R.id.liLayoutCurrencyUSD);
		
		textCurrencyEuro = (TextView) findViewById(R.id.textCurrencyEuro);
		textCurrencyFranc = (TextView) findViewById(R.id.textCurrencyFranc);
		textCurrencyJapanYen =(TextView)findViewById(R.id.textCurrencyJapanYen);
		textCurrencyPound = (TextView)findViewById(R.id.textCurrencyPound);
		textCurrencyUSD = (TextView)findViewById(R.id.textCurrencyUSD);
		
		// Rows and labels both get this listener, and onClick handles both ids, so a tap on either
		// one saves the same currency.
		liLayoutCurrencyEuro.setOnClickListener(this);
		liLayoutCurrencyFranc.setOnClickListener(this);
		liLayoutCurrencyJapanYen.setOnClickListener(this);
		liLayoutCurrencyPound.setOnClickListener(this);
		liLayoutCurrencyUSD.setOnClickListener(this);
		textCurrencyEuro.setOnClickListener(this);
		textCurrencyFranc.setOnClickListener(this);
		textCurrencyJapanYen.setOnClickListener(this);
		textCurrencyPound.setOnClickListener(this);
		textCurrencyUSD.setOnClickListener(this);

	}
	@Override
	protected void loadData() {
		super.loadData();
		// The stored currency string is matched below by exact, case-sensitive equals.
		String currency = Setting.getCurrency(this);
		// Calling equals on the literal keeps a null currency from throwing. Only the matching row
		// gets the click background, and the others keep the layout's background. A value that
		// matches none of the five strings leaves every row at the layout's background.
		if("USD".equals(currency)){
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
		}else if("Pound".equals(currency)){
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
		}else if("Euro".equals(currency)){
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
		}else if("Japan Yen".equals(currency)){
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
		}else if("Franc".equals(currency)){
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
		}
	}
	@Override
	public void onClick(View v) {
		// Unlike AllSaleActivity, this does not call super.onClick, so only the ids listed here
		// are acted on.
		switch(v.getId()){
		case R.id.btnBack:
			// With FLAG_ACTIVITY_CLEAR_TOP, if a MenuActivity is already in the task, the
			// activities above it, this one included, are closed instead of a second menu being
			// stacked on top.
			Intent intent = new Intent(CurrencyActivity.this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Each currency has two identical cases, one for the row id and one for the label id. For
		// example, a tap on textCurrencyEuro saves "Euro" and calls updateCurrencyView(2), the
		// same as a tap on its row. A change here must be made to both cases of the pair.
		case R.id.liLayoutCurrencyUSD:
			Setting.saveCurrency("USD", CurrencyActivity.this);
			// The repaint follows the save directly, so the highlight shows the new choice without
			// reloading.
			updateCurrencyView(0);
			break;
		case R.id.textCurrencyUSD:
			Setting.saveCurrency("USD", CurrencyActivity.this);
			updateCurrencyView(0);
			break;
		case R.id.liLayoutCurrencyPound:
			Setting.saveCurrency("Pound", CurrencyActivity.this);
			updateCurrencyView(1);
			break;
		case R.id.textCurrencyPound:
			Setting.saveCurrency("Pound", CurrencyActivity.this);
			updateCurrencyView(1);
			break;
		case R.id.liLayoutCurrencyEuro:
			Setting.saveCurrency("Euro", CurrencyActivity.this);
			updateCurrencyView(2);
			break;
		case R.id.textCurrencyEuro:
			Setting.saveCurrency("Euro", CurrencyActivity.this);
			updateCurrencyView(2);
			break;
		case R.id.liLayoutCurrencyJapanYen:
			Setting.saveCurrency("Japan Yen", CurrencyActivity.this);
			updateCurrencyView(3);
			break;
		case R.id.textCurrencyJapanYen:
			Setting.saveCurrency("Japan Yen", CurrencyActivity.this);
			updateCurrencyView(3);
			break;
		case R.id.liLayoutCurrencyFranc:
			Setting.saveCurrency("Franc", CurrencyActivity.this);
			updateCurrencyView(4);
			break;
		case R.id.textCurrencyFranc:
			Setting.saveCurrency("Franc", CurrencyActivity.this);
			updateCurrencyView(4);
			break;
		}
	}
	// 0 = USD, 1 = Pound, 2 = Euro, 3 = Japan Yen, 4 = Franc
	public void updateCurrencyView(int position){
		// Each case gives one row the click background and the other four the normal background,
		// so after any valid position exactly one row is highlighted. A position outside 0 to 4
		// matches no case and leaves the rows as they were.
		switch(position){
		case 0:
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			break;
		case 1:
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			break;
		case 2:
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			break;
		case 3:
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			break;
		case 4:
			liLayoutCurrencyUSD.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyPound.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyEuro.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyJapanYen.setBackgroundResource(R.drawable.btn_bg_rad_166_normal);
			liLayoutCurrencyFranc.setBackgroundResource(R.drawable.btn_bg_rad_166_click);
			break;
		}
	}
}
