/*
 * Checks that the currency screen saves the tapped choice through Setting and marks it alone,
 * judged by each row's background drawable resource.
 */
package com.pelnenex.salesbell;

import static com.pelnenex.salesbell.AppStartTest.assertBackToMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelnenex.setting.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the currency. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

	/**
	 * Order matters: highlighted reports positions in this array, so 2 is the euro row and 3 the
	 * yen row.
	 */
	static final int[] ROWS = { R.id.liLayoutCurrencyUSD, R.id.liLayoutCurrencyPound,
			R.id.liLayoutCurrencyEuro, R.id.liLayoutCurrencyJapanYen, R.id.liLayoutCurrencyFranc };

	/** The rows shown as chosen, by their place in ROWS. */
	static String highlighted(CurrencyActivity screen) {
		StringBuilder chosen = new StringBuilder();
		for (int i = 0; i < ROWS.length; i++) {
			if (shadowOf(screen.findViewById(ROWS[i]).getBackground())
					.getCreatedFromResId() == R.drawable.btn_bg_rad_166_click) {
				// Positions are appended in order, so two marked rows would read e.g. "13" and
				// none reads as the empty string.
				chosen.append(i);
			}
		}
		return chosen.toString();
	}

	@Test
	public void tappingRowOrLabelSavesItHighlightsItAloneAndReopeningShowsIt() {
		CurrencyActivity screen = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
		// No currency has been saved yet, so no row is marked.
		assertEquals("", highlighted(screen));

		screen.findViewById(R.id.liLayoutCurrencyEuro).performClick();
		assertEquals(Setting.EURO, Setting.getCurrency(screen));
		assertEquals("2", highlighted(screen));
		// Tapping the label inside a row acts like tapping the row.
		screen.findViewById(R.id.textCurrencyPound).performClick();
		assertEquals(Setting.POUND, Setting.getCurrency(screen));
		assertEquals("1", highlighted(screen));
		screen.findViewById(R.id.liLayoutCurrencyJapanYen).performClick();
		assertEquals(Setting.JAPAN_YEN, Setting.getCurrency(screen));
		assertEquals("3", highlighted(screen));

		// A new activity reads the saved choice back, so the mark survives reopening.
		CurrencyActivity reopened = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
		assertEquals("3", highlighted(reopened));
		reopened.findViewById(R.id.btnBack).performClick();
		assertBackToMenu(reopened);
	}
}
