/*
 * Carries one sale between the screens and CommonDB as a mutable bean: callers set the calendar
 * parts, client, amount and currency one by one before saving, and CommonDB hands back filled
 * instances when sales are read.
 */
package com.pelnenex.object;

import java.util.Date;

/**
 * One logged sale. month is 1-based and year is the full year, as CommonDB stores them.
 */
public class Sale {
	private int id;
	private int day;
	private int month;
	private int year;
	private String client;
	/**
	 * A whole number with no fraction; SaleRecordTest expects 1500 to be shown as £1,500.
	 */
	private int amount;
	/**
	 * Holds the Setting currency current when the sale was logged, kept with each sale.
	 */
	private String currency;
	private Date dateTime;

	public void setId(int id) {
		this.id = id;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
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

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
}
