/*
 * Names the SQLite file, its tables and columns, and creates the sales table and the monthly
 * totals table when the database is first made. Any version change drops both tables and recreates
 * them.
 */
package com.pelnenex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
	public static final String ID = "id";
	
	public static String DATABASE_NAME = "sale_bell.db";
	public static String DATABASE_TABLE_SALE = "sale_bell";
	public static String DATABASE_TABLE_TOTAL_SALE = "total_sale";
	
	/**
	 * Raising this value makes the next open run onUpgrade.
	 */
	private static int DATABASE_VERSION = 1;

	public static final String DAY = "day";
	public static final String MONTH = "month";
	public static final String YEAR = "year";
	public static final String CLIENT = "client";
	public static final String AMOUNT = "amount";
	public static final String CURRENCY = "currency";

	public static final String TOTAL_SALE = "total_sale";
	public static final String TOTAL_VALUE = "total_value";

	public DBHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate (SQLiteDatabase transDB)
	{
		// Both id columns autoincrement, so inserts leave them out.
		String sql_sale = "CREATE TABLE [sale_bell] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [day] INTEGER, [month] INTEGER, [year] INTEGER, [client] TEXT, [amount] TEXT, [currency] TEXT)";
		String sql_total_sale = "CREATE TABLE [total_sale] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [month] INTEGER, [year] INTEGER, [total_sale] INTEGER, [total_value] INTEGER, [currency] TEXT)";
		transDB.execSQL(sql_sale);
		transDB.execSQL(sql_total_sale);
	}

	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Dropping both tables discards every stored row before onCreate rebuilds them empty.
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_SALE);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_TOTAL_SALE);
		onCreate(db);
	}

	
}
