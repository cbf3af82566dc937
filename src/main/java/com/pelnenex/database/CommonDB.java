/*
 * Stores sales and per-month totals in SQLite and reads them back as Sale and SaleRecord objects.
 * One shared instance comes from getInstance. The constructor opens the database through DBHelper,
 * and each public read or save method reopens the same file with open() and closes it with close()
 * before returning. Saving a sale inserts its row, raises the stored biggest-sale setting when the
 * new amount is larger, and then adds to that month's total row or creates one. updateSaleRecord
 * and insertNewRecord use whatever connection is current, so they expect to run while saveSale
 * holds it open.
 */
package com.pelnenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelnenex.object.Sale;
import com.pelnenex.object.SaleRecord;
import com.pelnenex.setting.Setting;

import java.util.ArrayList;
import java.util.Date;

public class CommonDB {
	private Context context;
	/**
	 * Created on the first getInstance call and then reused, so any context passed on a later call
	 * is ignored.
	 */
	private static CommonDB instance;
	private SQLiteDatabase db;

	private static DBHelper dbHelper;

	/**
	 * Failures here are only logged, so db may stay null until open() succeeds.
	 */
	public CommonDB(Context ctx) {
		this.context = ctx;
		try {
			dbHelper = new DBHelper(context);
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			Log.i("SQL Lite", e.toString());
		}
	}

	public static CommonDB getInstance(Context context) {
		if (instance == null) {
			instance = new CommonDB(context);
		}
		return instance;
	}

	public void open() {
		try {
			// Reopens the file DBHelper created, by its name, and replaces the previous connection
			// reference.
			db = context.openOrCreateDatabase(DBHelper.DATABASE_NAME,
					Context.MODE_PRIVATE, null);
		} catch (Exception e) {
			Log.i("SQL Lite", e.toString());
		}
	}

	public void close() {
		// Expects db to be non-null, and each public method pairs one open() call with this call.
		db.close();
	}
	
	public ArrayList<Sale> getAllSales() {
		open();
		ArrayList<Sale> result = new ArrayList<Sale>();
		String dataColum[] = { "id", "day", "month", "year", "client", "amount", "currency" };
		Cursor cursor = db.query(DBHelper.DATABASE_TABLE_SALE, dataColum, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				Sale item = new Sale();
				item.setId(cursor.getInt(cursor.getColumnIndex("id")));
				item.setClient(cursor.getString(cursor.getColumnIndex("client")));
				item.setDay(cursor.getInt(cursor.getColumnIndex("day")));
				item.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
				item.setYear(cursor.getInt(cursor.getColumnIndex("year")));
				item.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
				item.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
				
				// java.util.Date counts years from 1900 and months from 0, while the stored month
				// is 1-based.
				Date date = new Date(item.getYear() - 1900, item.getMonth() - 1, item.getDay());
				item.setDateTime(date);
				
				result.add(item);
			}
		}		
		cursor.close();
		close();
		return result;
	}
	
	public ArrayList<Sale> getSalesByMonth(int month, int year) {
		open();
		ArrayList<Sale> result = new ArrayList<Sale>();
		
		String dataColum[] = { "id", "day", "month", "year", "client", "amount", "currency" };
		// Month is filtered in SQL and year in the loop below, so month 3 with year Y returns only
		// March rows whose year equals Y and skips March rows from other years.
		Cursor cursor = db.query(DBHelper.DATABASE_TABLE_SALE, dataColum, "month='"+ String.valueOf(month) + "'", null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				if(cursor.getInt(cursor.getColumnIndex("year")) == year){
					Sale item = new Sale();
					item.setId(cursor.getInt(cursor.getColumnIndex("id")));
					item.setClient(cursor.getString(cursor.getColumnIndex("client")));
					item.setDay(cursor.getInt(cursor.getColumnIndex("day")));
					item.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
					item.setYear(cursor.getInt(cursor.getColumnIndex("year")));
					item.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
					item.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
					result.add(item);
				}
			}
		}		
		cursor.close();
		close();
		return result;
	}
	
	public void saveSale(Sale sale){
		open();
		ContentValues values = new ContentValues();
		values.put(DBHelper.CLIENT, sale.getClient());
		values.put(DBHelper.DAY, sale.getDay());
		values.put(DBHelper.MONTH, sale.getMonth());
		values.put(DBHelper.YEAR, sale.getYear());
		values.put(DBHelper.AMOUNT, sale.getAmount());
		values.put(DBHelper.CURRENCY, sale.getCurrency());
		// insertOrThrow throws when the insert fails, which stops the method before any totals
		// change.
		long newId = db.insertOrThrow(DBHelper.DATABASE_TABLE_SALE, null, values);
		// Narrows the new row id to int and writes it back onto the caller's Sale.
		sale.setId((int) newId);
		
		// Keeps a running maximum in settings, and only a strictly larger amount replaces it.
		if(sale.getAmount() > Setting.getBiggestSale(this.context)){
			Setting.saveBiggestSale(sale.getAmount(), this.context);
		}
		
		String dataColum[] = { "id", "month", "year", "total_sale", "total_value", "currency" };
		// Looks up the total row for this sale's month and year.
		Cursor cursor = db.query(DBHelper.DATABASE_TABLE_TOTAL_SALE, dataColum, "month='"+ String.valueOf(sale.getMonth()) + "' AND year='"+ String.valueOf(sale.getYear()) + "'", null, null, null, null);
		
		if(cursor.getCount() > 0){
			// Only the first matching row is read and updated.
			cursor.moveToFirst();
			//update old
			SaleRecord record = new SaleRecord();
			record.setId(cursor.getInt(cursor.getColumnIndex("id")));
			record.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
			record.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
			record.setYear(cursor.getInt(cursor.getColumnIndex("year")));
			record.setTotalsale(cursor.getInt(cursor.getColumnIndex("total_sale")));
			record.setTotalvalue(cursor.getInt(cursor.getColumnIndex("total_value")));
			
			record.setTotalsale(record.getTotalsale()+1);
			// A month holding 3 sales totalling 500 becomes 4 sales totalling 620 after a sale of
			// 120.
			record.setTotalvalue(record.getTotalvalue() + sale.getAmount());
			
			updateSaleRecord(record);
		}else{
			//add new
			SaleRecord record = new SaleRecord();
			// A new month row takes the currency of the sale that creates it.
			record.setCurrency(sale.getCurrency());
			record.setMonth(sale.getMonth());
			record.setYear(sale.getYear());
			
			record.setTotalsale(1);
			record.setTotalvalue(sale.getAmount());
			
			insertNewRecord(record);
		}
		cursor.close();
		close();
	}
	
	public ArrayList<SaleRecord> getAllSalesRecord() {
		open();
		ArrayList<SaleRecord> result = new ArrayList<SaleRecord>();
		String dataColum[] = { "id", "month", "year", "total_sale", "total_value", "currency" };
		Cursor cursor = db.query(DBHelper.DATABASE_TABLE_TOTAL_SALE, dataColum, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				SaleRecord record = new SaleRecord();
				record.setId(cursor.getInt(cursor.getColumnIndex("id")));
				record.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
				record.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
				Log.d("==== month", String.valueOf(record.getMonth()));
				record.setYear(cursor.getInt(cursor.getColumnIndex("year")));
				
				record.setTotalsale(cursor.getInt(cursor.getColumnIndex("total_sale")));
				record.setTotalvalue(cursor.getInt(cursor.getColumnIndex("total_value")));
				result.add(record);
			}
		}		
		cursor.close();
		close();
		return result;
	}
	
	/**
	 * Rewrites every column of the row whose id matches, and opens nothing itself, so it must run
	 * while a connection is open.
	 */
	public void updateSaleRecord(SaleRecord record){
		ContentValues values = new ContentValues();
		values.put("id",record.getId());
		values.put("month",record.getMonth());
		values.put("year",record.getYear());
		values.put("total_sale",record.getTotalsale());
		values.put("total_value",record.getTotalvalue());
		values.put("currency",record.getCurrency());		
		db.update(DBHelper.DATABASE_TABLE_TOTAL_SALE, values, "id = ?", new String[] {String.valueOf(record.getId())});
	}
	
	/**
	 * id is left out so that AUTOINCREMENT assigns it, and like updateSaleRecord this relies on an
	 * already open connection.
	 */
	public void insertNewRecord(SaleRecord record){
		ContentValues values = new ContentValues();
		values.put("month",record.getMonth());
		values.put("year",record.getYear());
		values.put("total_sale",record.getTotalsale());
		values.put("total_value",record.getTotalvalue());
		values.put("currency",record.getCurrency());
		db.insertOrThrow(DBHelper.DATABASE_TABLE_TOTAL_SALE, null, values);
	}
}
