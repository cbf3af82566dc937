/*
 * Drives the log-sale form, the ring-bell screen and the test-bell screen, checking both the
 * screens each click starts and what ends up in CommonDB and Setting. setUp clears the CommonDB
 * singleton by reflection before each test; forms are filled through type and submitted with
 * performClick. assertBellRings feeds raw touch events to the bell and inspects the SoundPool
 * shadow of the screen's SoundManager, so both bell screens share it.
 */
package com.pelnenex.salesbell;

import static com.pelnenex.salesbell.AppStartTest.assertBackToMenu;
import static com.pelnenex.salesbell.AppStartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnenex.database.CommonDB;
import com.pelnenex.object.Sale;
import com.pelnenex.object.SaleRecord;
import com.pelnenex.object.SoundManager;
import com.pelnenex.setting.Setting;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Logging a sale, ringing the bell and testing the bell. */
@RunWith(RobolectricTestRunner.class)
public class LogSaleTest {

	/** CommonDB keeps its first context in a static; each test starts from a new one. */
	@Before
	public void setUp() throws Exception {
		forgetCommonDB();
	}

	/**
	 * Nulls the private static field named instance by reflection; SaleRecordTest calls this too,
	 * and renaming the field makes both fail with NoSuchFieldException.
	 */
	static void forgetCommonDB() throws Exception {
		Field instance = CommonDB.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Fills both fields of the controller's activity and returns it, so a call can chain straight
	 * into a click.
	 */
	static LogSaleActivity type(ActivityController<LogSaleActivity> form, String client, String value) {
		LogSaleActivity log = form.get();
		((EditText) log.findViewById(R.id.editClientName)).setText(client);
		((EditText) log.findViewById(R.id.editSaleValue)).setText(value);
		return log;
	}

	@Test
	public void logSaleSavesSaleMonthTotalAndBiggestThenRingsTheBell() throws Exception {
		ActivityController<LogSaleActivity> form = Robolectric.buildActivity(LogSaleActivity.class).setup();
		LogSaleActivity log = type(form, "Ann", "250");
		Setting.saveCurrency(Setting.EURO, log);
		log.findViewById(R.id.btnLogSale).performClick();
		assertEquals(RingBellActivity.class, started(log));

		// Pausing and resuming the same activity empties the form, as the next line checks, ready
		// for a second sale.
		form.pause().resume();
		assertEquals("", ((EditText) log.findViewById(R.id.editClientName)).getText().toString());
		type(form, "Bob", "100").findViewById(R.id.btnLogSale).performClick();
		assertEquals(RingBellActivity.class, started(log));

		CommonDB db = CommonDB.getInstance(log);
		ArrayList<Sale> sales = db.getAllSales();
		assertEquals(2, sales.size());
		assertEquals("Ann", sales.get(0).getClient());
		assertEquals(250, sales.get(0).getAmount());
		// The currency saved above reached the second sale.
		assertEquals(Setting.EURO, sales.get(1).getCurrency());
		ArrayList<SaleRecord> months = db.getAllSalesRecord();
		assertEquals(1, months.size());
		// Calendar.MONTH counts from 0, hence + 1 to match the stored 1-based month.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.get(0).getMonth());
		// Both sales fall in the current month and merge into one record: 2 sales, 250 + 100 =
		// 350.
		assertEquals(2, months.get(0).getTotalsale());
		assertEquals(350, months.get(0).getTotalvalue());
		// The biggest sale keeps 250, the larger of the two.
		assertEquals(250, Setting.getBiggestSale(log));
	}

	@Test
	public void emptyFieldsEachAskBeforeRingingWithoutSaving() throws Exception {
		ActivityController<LogSaleActivity> form = Robolectric.buildActivity(LogSaleActivity.class).setup();
		LogSaleActivity log = form.get();
		View dialog = log.findViewById(R.id.liLayoutDialog);
		TextView message = (TextView) log.findViewById(R.id.textMessage);
		// Each row is client, value and expected message: both empty, client empty, value empty.
		String[][] cases = { { "", "", log.getString(R.string.message_input_client_and_info) },
				{ "", "40", log.getString(R.string.message_input_client_info) },
				{ "Ann", "", log.getString(R.string.message_input_sale_info) } };
		for (String[] c : cases) {
			type(form, c[0], c[1]).findViewById(R.id.btnLogSale).performClick();
			assertEquals(View.VISIBLE, dialog.getVisibility());
			assertEquals(c[2], message.getText().toString());
			// No dismisses the dialog and starts nothing.
			log.findViewById(R.id.btnNo).performClick();
			assertEquals(View.GONE, dialog.getVisibility());
			assertNull(shadowOf(log).getNextStartedActivity());
		}
		// The fields still hold the last case, a client with no value, so the dialog asks again;
		// Yes rings the bell anyway but saves no sale.
		log.findViewById(R.id.btnLogSale).performClick();
		log.findViewById(R.id.btnYes).performClick();
		assertEquals(View.GONE, dialog.getVisibility());
		assertEquals(RingBellActivity.class, started(log));
		assertTrue(CommonDB.getInstance(log).getAllSales().isEmpty());
	}

	@Test
	public void backSavesOnlyWhenBothFieldsAreFilled() {
		// Only the client is typed, so back closes the screen without saving.
		LogSaleActivity half = type(Robolectric.buildActivity(LogSaleActivity.class).setup(), "Ann", "");
		half.findViewById(R.id.btnBack).performClick();
		assertTrue(half.isFinishing());
		assertTrue(CommonDB.getInstance(half).getAllSales().isEmpty());

		// Both are filled, so back saves the sale as it closes; the database is shared with the
		// first form, which saved nothing, hence get(0).
		LogSaleActivity full = type(Robolectric.buildActivity(LogSaleActivity.class).setup(), "Ann", "75");
		full.findViewById(R.id.btnBack).performClick();
		assertTrue(full.isFinishing());
		assertEquals(75, CommonDB.getInstance(full).getAllSales().get(0).getAmount());
	}

	@Test
	public void valueBeyondIntShowsItsInstructionAndKeepsTheForm() {
		// 3000000000 is over Integer.MAX_VALUE (2147483647), so it cannot fit the int amount.
		LogSaleActivity log = type(Robolectric.buildActivity(LogSaleActivity.class).setup(), "Ann", "3000000000");
		log.findViewById(R.id.btnLogSale).performClick();
		assertNull(shadowOf(log).getNextStartedActivity());
		assertEquals(View.VISIBLE, log.findViewById(R.id.liLayoutDialogPointing).getVisibility());
		assertEquals(log.getString(R.string.message_sale_value_instruction),
				((TextView) log.findViewById(R.id.textMessagePointing)).getText().toString());
		// With the instruction showing, back keeps the activity open and saves nothing, even
		// though both fields are filled.
		log.findViewById(R.id.btnBack).performClick();
		assertFalse(log.isFinishing());
		assertTrue(CommonDB.getInstance(log).getAllSales().isEmpty());
	}

	@Test
	public void helpButtonsShowTheirInstructionAndCloseHidesIt() {
		LogSaleActivity log = Robolectric.buildActivity(LogSaleActivity.class).setup().get();
		View pointing = log.findViewById(R.id.liLayoutDialogPointing);
		TextView message = (TextView) log.findViewById(R.id.textMessagePointing);
		log.findViewById(R.id.btnHelpClient).performClick();
		assertEquals(View.VISIBLE, pointing.getVisibility());
		assertEquals(log.getString(R.string.message_client_name_instruction), message.getText().toString());
		log.findViewById(R.id.btnExitDialogPointing).performClick();
		assertEquals(View.GONE, pointing.getVisibility());
		log.findViewById(R.id.btnHelpValue).performClick();
		assertEquals(log.getString(R.string.message_sale_value_instruction), message.getText().toString());
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at (10, 10) whose down time and event time are both now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	/** Press plays the bell looped once; release shows the resting bell; a later press resumes. */
	static void assertBellRings(BaseActivity screen, SoundManager manager) {
		View bell = screen.findViewById(R.id.imgBell);
		touch(bell, MotionEvent.ACTION_DOWN);
		// Reads mSoundPool straight off the manager, so the test depends on that field staying
		// reachable from this package.
		ShadowSoundPool sound = shadowOf(manager.mSoundPool);
		assertEquals(1, sound.getResourcePlaybacks(R.raw.cut_bell_sound).size());
		// A SoundPool loop of -1 repeats the sound until the stream is stopped.
		assertEquals(-1, sound.getResourcePlaybacks(R.raw.cut_bell_sound).get(0).loop);
		assertEquals(R.drawable.btn_bell_click, shadowOf(bell.getBackground()).getCreatedFromResId());
		touch(bell, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.btn_bell_normal, shadowOf(bell.getBackground()).getCreatedFromResId());
		touch(bell, MotionEvent.ACTION_DOWN);
		// Still one playback after the second press: it starts no new play.
		assertEquals(1, sound.getResourcePlaybacks(R.raw.cut_bell_sound).size());
	}

	@Test
	public void ringBellPlaysWhileHeldVolumeKeysAndLeaves() throws Exception {
		RingBellActivity ring = Robolectric.buildActivity(RingBellActivity.class).setup().get();
		assertBellRings(ring, ring.soundManager);

		int volume = ring.soundManager.getVolume();
		ring.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// One volume-down key press lowers the manager's volume by exactly one step.
		assertEquals(volume - 1, ring.soundManager.getVolume());

		ring.findViewById(R.id.btnBack).performClick();
		assertBackToMenu(ring);
		// Back went to the menu above; this button instead just finishes the screen.
		ring.findViewById(R.id.btnLogAnotherSale).performClick();
		assertTrue(ring.isFinishing());
	}

	@Test
	public void testBellRingsAndItsLogButtonOpensTheForm() throws Exception {
		TestBellActivity test = Robolectric.buildActivity(TestBellActivity.class).setup().get();
		assertBellRings(test, test.soundManager);
		test.findViewById(R.id.btnLogASale).performClick();
		assertEquals(LogSaleActivity.class, started(test));
		// Opening the form also finishes the test-bell screen.
		assertTrue(test.isFinishing());
	}
}
