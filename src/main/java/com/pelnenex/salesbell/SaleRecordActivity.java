/*
 * Shows a summary of recorded sales: the month with the most sales, the month with the highest
 * total value, and the biggest sale amount prefixed with the chosen currency symbol. loadData maps
 * the stored currency name to a string resource. It then copies all sale records from CommonDB,
 * sorts the copy twice and reads the top entry after each sort. onClick opens the full sales list
 * or returns to the menu.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnenex.database.CommonDB;
import com.pelnenex.object.SaleRecord;
import com.pelnenex.setting.Setting;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SaleRecordActivity extends BaseActivity {

	/**
	 * Indexed with getMonth()-1, so month numbers are 1-based: 1 gives January and 12 gives
	 * December.
	 */
	private String []month = {"January","February","March","April","May","June","July","August","September","October","November","December"};
	TextView textSuccessfulMonthValue,textSuccessfulMonthSale, textBiggestSale;
	Button btnSeeAllSales;
	long biggestSale;
	int totalSale;
	long totalValue;
	String currency="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_record);
		loadControl();
		loadData();
	}
	
	@Override
	protected void loadControl(){
		super.loadControl();
		textSuccessfulMonthValue = (TextView) findViewById(R.id.textSuccessfulMonthValue);
		textSuccessfulMonthSale = (TextView) findViewById(R.id.textSuccessfulMonthSale);
		textBiggestSale = (TextView) findViewById(R.id.textBiggestSale);
		btnSeeAllSales = (Button) findViewById(R.id.btnSeeAllSales);
		btnSeeAllSales.setOnClickListener(this);
	}
	
	/* (non-Javadoc)
	 * @see com.pelnenex.salesbell.BaseActivity#loadData()
	 */
	@Override
	protected void loadData() {
		super.loadData();
		// Any name not matched below, an empty setting included, falls back to the USD symbol.
		String curStr=Setting.getCurrency(this);
		if ("USD".equals(curStr)) {
			currency = getString(R.string.currency_usd);
		}else if ("Euro".equals(curStr)) {
			currency = getString(R.string.currency_euro);
		}else if ("Pound".equals(curStr)) {
			currency = getString(R.string.currency_pound);
		}else if ("Japan Yen".equals(curStr)) {
			currency = getString(R.string.currency_japan_yen);
		}else if ("Franc".equals(curStr)) {
			currency = getString(R.string.currency_franc);
		}else {
			currency = getString(R.string.currency_usd);
		}
		CommonDB commonDB=CommonDB.getInstance(this);
		ArrayList<SaleRecord> saleRecordArr=new ArrayList<SaleRecord>(commonDB.getAllSalesRecord());
		if(saleRecordArr!=null&&saleRecordArr.size()>0){
			// month with the most sales first
			Collections.sort(saleRecordArr, new Comparator<SaleRecord>(){

			    @Override
			    public int compare(SaleRecord obj1, SaleRecord obj2) {

			        if(obj1.getTotalsale() > obj2.getTotalsale()) return -1;

			        if(obj1.getTotalsale() < obj2.getTotalsale()) return 1;

			        return 0;
			    }

			});
			textSuccessfulMonthSale.setText(month[saleRecordArr.get(0).getMonth()-1]+" "+saleRecordArr.get(0).getYear());
			// month with the highest value first
			Collections.sort(saleRecordArr, new Comparator<SaleRecord>(){

			    @Override
			    public int compare(SaleRecord obj1, SaleRecord obj2) {

			        if(obj1.getTotalvalue() > obj2.getTotalvalue()) return -1;

			        if(obj1.getTotalvalue() < obj2.getTotalvalue()) return 1;

			        return 0;
			    }

			});
			textSuccessfulMonthValue.setText(month[saleRecordArr.get(0).getMonth()-1]+" "+saleRecordArr.get(0).getYear());
			
			// The amount comes from Setting rather than from the records and is formatted for the
			// default locale. In a US locale, 1234567 shows as the symbol followed by 1,234,567.
			String biggestSale=currency+NumberFormat.getInstance().format(Setting.getBiggestSale(this));
			textBiggestSale.setText(biggestSale);
		}else{
			// With no records, all three labels are cleared.
			textSuccessfulMonthValue.setText("");
			textSuccessfulMonthSale.setText("");
			textBiggestSale.setText("");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.pelnenex.salesbell.BaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSeeAllSales: 
			startActivity(new Intent(this,AllSaleActivity.class));
			break;
		case R.id.btnBack:
			Intent intent = new Intent(this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}
