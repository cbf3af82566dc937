/*
 * Holds one row of CommonDB's monthly totals as a mutable bean; LogSaleTest expects sales of 250
 * and 100 in the same month to come back as one record with totalsale 2 and totalvalue 350.
 */
package com.pelnenex.object;

/**
 * The total of one month: how many sales (totalsale) and their summed amount (totalvalue).
 */
public class SaleRecord {
	private int id;
	/**
	 * LogSaleTest compares this with Calendar.MONTH + 1, so it is 1-based like Sale's month.
	 */
	private int month;
	private int year;
	private int totalsale;
	private int totalvalue;
	private String currency;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getTotalsale() {
		return totalsale;
	}

	public void setTotalsale(int totalsale) {
		this.totalsale = totalsale;
	}

	public int getTotalvalue() {
		return totalvalue;
	}

	public void setTotalvalue(int totalvalue) {
		this.totalvalue = totalvalue;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
