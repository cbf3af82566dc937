/*
 * Seeds CommonDB directly with pound sales over two months, then checks the records screen's best
 * months and biggest sale, and the all-sales list's order, formatting, row colours and sort
 * toggle. Each test first clears the CommonDB singleton with LogSaleTest's helper, and sell writes
 * through the application context so the screens built afterwards read the same database.
 */
package com.pelnenex.salesbell;

import static com.pelnenex.salesbell.AppStartTest.assertBackToMenu;
import static com.pelnenex.salesbell.AppStartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenex.database.CommonDB;
import com.pelnenex.object.Sale;
import com.pelnenex.setting.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sale records and the list of all sales, in the chosen currency. */
@RunWith(RobolectricTestRunner.class)
public class SaleRecordTest {

	@Before
	public void setUp() throws Exception {
		LogSaleTest.forgetCommonDB();
	}

	/**
	 * Skips the log form: builds a Sale with the currency current in Setting and a fixed year, and
	 * saves it straight to CommonDB.
	 */
	static void sell(String client, int amount, int day, int month) {
		Context app = RuntimeEnvironment.getApplication();
		Sale sale = new Sale();
		sale.setClient(client);
		sale.setAmount(amount);
		sale.setCurrency(Setting.getCurrency(app));
		sale.setDay(day);
		sale.setMonth(month);
		sale.setYear(2026);
		CommonDB.getInstance(app).saveSale(sale);
	}

	/** Three small sales in January, one big one in February. */
	static void sellInTwoMonths() {
		// Saved first, so every sale below carries the pound and shows with £.
		Setting.saveCurrency(Setting.POUND, RuntimeEnvironment.getApplication());
		sell("Ann", 10, 5, 1);
		sell("Cid", 20, 31, 1);
		sell("Dee", 30, 20, 1);
		sell("Bob", 1500, 2, 2);
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void recordsShowBestMonthsAndBiggestSaleThenLeadToAllSales() throws Exception {
		sellInTwoMonths();
		SaleRecordActivity records = Robolectric.buildActivity(SaleRecordActivity.class).setup().get();
		View screen = records.getWindow().getDecorView();
		// By count January wins, 3 sales to 1; by value February wins, 1500 to 10 + 20 + 30 = 60.
		assertEquals("January 2026", text(screen, R.id.textSuccessfulMonthSale));
		assertEquals("February 2026", text(screen, R.id.textSuccessfulMonthValue));
		// The amount is shown with the currency sign and a thousands separator.
		assertEquals("£1,500", text(screen, R.id.textBiggestSale));

		records.findViewById(R.id.btnSeeAllSales).performClick();
		assertEquals(AllSaleActivity.class, started(records));
		records.findViewById(R.id.btnBack).performClick();
		assertBackToMenu(records);
	}

	@Test
	public void recordsAreEmptyWithoutSales() {
		View screen = Robolectric.buildActivity(SaleRecordActivity.class).setup().get().getWindow().getDecorView();
		// With no sales each field stays empty rather than showing zero or a default.
		assertEquals("", text(screen, R.id.textSuccessfulMonthSale));
		assertEquals("", text(screen, R.id.textSuccessfulMonthValue));
		assertEquals("", text(screen, R.id.textBiggestSale));
	}

	static String clients(ListView list) {
		// populateItems lays out the adapter's rows so getChildCount and getChildAt see them.
		shadowOf(list).populateItems();
		StringBuilder order = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			order.append(text(list.getChildAt(i), R.id.textSaleClient)).append(' ');
		}
		return order.toString().trim();
	}

	static int background(View row) {
		// Assumes each row's background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	@Test
	public void allSalesListNewestFirstAndSortSwitchesToAmountAndBack() {
		sellInTwoMonths();
		AllSaleActivity all = Robolectric.buildActivity(AllSaleActivity.class).setup().get();
		ListView list = (ListView) all.findViewById(R.id.listViewSale);
		View sort = all.findViewById(R.id.btnSoft);
		// Newest first: Bob's February sale, then the January ones on days 31, 20 and 5 for Cid,
		// Dee and Ann.
		assertEquals("Bob Cid Dee Ann", clients(list));

		View first = list.getChildAt(0);
		assertEquals("February 2, 2026", text(first, R.id.textSaleDate));
		assertEquals("£1,500", text(first, R.id.textSaleValue));
		// Rows alternate between two colours, starting with list_item_color_1.
		assertEquals(all.getColor(R.color.list_item_color_1), background(first));
		assertEquals(all.getColor(R.color.list_item_color_2), background(list.getChildAt(1)));
		assertEquals(all.getColor(R.color.list_item_color_1), background(list.getChildAt(2)));

		sort.performClick();
		// By amount, largest first: 1500, 30, 20, 10 gives Bob Dee Cid Ann.
		assertEquals("Bob Dee Cid Ann", clients(list));
		// The button then shows the date icon, the order the next click switches to.
		assertEquals(R.drawable.btn_sort_by_date, shadowOf(sort.getBackground()).getCreatedFromResId());
		sort.performClick();
		assertEquals("Bob Cid Dee Ann", clients(list));
		assertEquals(R.drawable.btn_sort_by_value, shadowOf(sort.getBackground()).getCreatedFromResId());

		all.findViewById(R.id.btnBack).performClick();
		assertTrue(all.isFinishing());
	}
}
