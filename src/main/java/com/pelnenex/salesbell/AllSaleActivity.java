/*
 * Lists every saved sale from the database, newest first, and lets one button switch between date
 * order and amount order. loadData sorts the fetched list and installs an adapter. onClick
 * re-sorts that same list in place and installs a fresh adapter, so the view shows the new order.
 */
package com.pelnenex.salesbell;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.pelnenex.adapter.SaleListAdapter;
import com.pelnenex.database.CommonDB;
import com.pelnenex.object.Sale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllSaleActivity extends BaseActivity {
	ListView listViewSale;
	ArrayList<Sale> saleArray;
	boolean isSortByDate = true;
	Button btnSort;
	Comparable<Sale> compareRule;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_sale);
		loadControl();
		loadData();
	}

	@Override
	protected void loadControl() {
		super.loadControl();
		btnSort = (Button) findViewById(R.id.btnSoft);
		listViewSale = (ListView) findViewById(R.id.listViewSale);
		btnSort.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		super.loadData();
		CommonDB db = CommonDB.getInstance(this);
		saleArray = db.getAllSales();
		// With no sales, nothing is sorted and no adapter is set here. A later sort tap still
		// installs an adapter over the empty list.
		if(saleArray.size() > 0){

			// newest sales first
			Collections.sort(saleArray, new Comparator<Sale>(){
				@Override
				public int compare(Sale sale1, Sale sale2) {
					int result  ;

					// Returning 1 when sale1 is earlier places it after sale2, which reverses the
					// natural date order.
					if(sale1.getDateTime().compareTo(sale2.getDateTime()) < 0){
						result = 1;
					}else if(sale1.getDateTime().compareTo(sale2.getDateTime()) > 0){
						result = -1;
					}else {
						result = 0;
					}
					return result;
				}
			});
			SaleListAdapter adapter = new SaleListAdapter(AllSaleActivity.this, saleArray);
			listViewSale.setAdapter(adapter);
		}

	}

	@Override
	public void onClick(View v){
		// super.onClick runs first, so the base class handles every click before the cases below.
		super.onClick(v);
		switch(v.getId()){
		case R.id.btnBack:
			finish();
			break;
			
		// isSortByDate names the current order. While it is true, sort by amount and show the date
		// button, so the next tap returns to date order. Collections.sort is stable, so equal
		// amounts or times keep their previous order.
		case R.id.btnSoft:
			if(isSortByDate){
				btnSort.setBackgroundResource(R.drawable.btn_sort_by_date);

				// highest amount first
				Collections.sort(saleArray, new Comparator<Sale>(){
					@Override
					public int compare(Sale sale1, Sale sale2) {
						int  result = 0;
						// For amounts 50 and 200, compare returns 1, so 200 is placed before 50.
						if(sale1.getAmount() > sale2.getAmount()){
							result = -1;
						}else if(sale1.getAmount() < sale2.getAmount()){
							result = 1;
						}
						return result;
					}

				});
			}else {
				btnSort.setBackgroundResource(R.drawable.btn_sort_by_value);
				// This is the same newest-first comparator as in loadData, so going back to date
				// order gives the same list as on entry.
				Collections.sort(saleArray, new Comparator<Sale>(){
					@Override
					public int compare(Sale sale1, Sale sale2) {
						int result ;
						if(sale1.getDateTime().compareTo(sale2.getDateTime()) < 0){
							result = 1;
						}else if(sale1.getDateTime().compareTo(sale2.getDateTime()) > 0){
							result = -1;
						}else {
							result = 0;
						}
						return result;
					}
				});
				
				
			}
			// The flag is flipped after the sort, so it again names the order now on screen.
			isSortByDate = !isSortByDate;
			SaleListAdapter adapter = new SaleListAdapter(AllSaleActivity.this, saleArray);
			listViewSale.setAdapter(adapter);
			break;

		default:
			break;
		}
	}
}
