/*
 * Robolectric tests of the launch path and the simple screens: each builds an activity with
 * setup(), clicks views with performClick and reads what was started from the shadow's queue of
 * started intents. started and assertBackToMenu are shared with the other test classes through
 * static imports.
 */
package com.pelnenex.salesbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnenex.setting.Setting;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start, the menu, help, feedback and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Takes and removes the next recorded start from the shadow's queue, so each call consumes one
	 * start; if nothing was started, next is null and this throws NullPointerException instead of
	 * failing an assertion.
	 */
	static Class<?> started(Activity activity) throws ClassNotFoundException {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return Class.forName(next.getComponent().getClassName());
	}

	/** The screen went back to the menu already on the stack. */
	static void assertBackToMenu(Activity screen) {
		Intent menu = shadowOf(screen).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		// CLEAR_TOP brings the menu already in the task to the front and closes the screens above
		// it, instead of stacking a second menu.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/**
	 * The fr-rFR qualifier runs the app under a French locale, which the splash is expected to
	 * turn into the franc.
	 */
	@Test
	@Config(qualifiers = "fr-rFR")
	public void launcherSplashSavesCountryCurrencyThenOpensMenuAfterTwoSeconds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals(Setting.FRANC, Setting.getCurrency(splash));
		// setup alone is enough for the splash to save the currency and clear the first-run flag.
		assertFalse(Setting.isFirstRun(splash));

		// 1900 ms of main-looper time starts nothing and 100 ms more does, so the delay before the
		// menu lies between those bounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MenuActivity.class, started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// buttons and screens are parallel arrays: they must stay the same length and in the same
		// order.
		int[] buttons = { R.id.btnLogSale, R.id.btnPreviousSale, R.id.btnTestBell, R.id.btnCurrency,
				R.id.btnHelp, R.id.btnFeedback };
		Class<?>[] screens = { LogSaleActivity.class, SaleRecordActivity.class, TestBellActivity.class,
				CurrencyActivity.class, HelpActivity.class, FeedBackActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Each click starts one activity and started consumes it, so the next round sees only
			// its own start.
			assertEquals(screens[i], started(menu));
		}
	}

	@Test
	public void helpShowsHowToUseAndBackCloses() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertNotNull(findText(help, help.getString(R.string.message_how_to_use)));
		help.findViewById(R.id.btnBack).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void feedbackTypedReachesTheMailIntent() {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.editYourName)).setText("Ann Lee");
		((EditText) feedback.findViewById(R.id.editEmailAdress)).setText("ann@example.com");
		((EditText) feedback.findViewById(R.id.editComment)).setText("Louder bell please");
		feedback.findViewById(R.id.btnSendFeedback).performClick();

		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		String text = email.getStringExtra(Intent.EXTRA_TEXT);
		// The text is the failure message, so a miss prints the whole body.
		assertTrue(text, text.contains("Ann Lee") && text.contains("ann@example.com")
				&& text.contains("Louder bell please"));

		feedback.findViewById(R.id.btnBack).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void mainActivityShowsTheFeedbackLayout() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(main.findViewById(R.id.editComment));
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches shown text that contains the string, ignoring case; the first
	 * match or null is returned, cast to TextView.
	 */
	static TextView findText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : (TextView) found.get(0);
	}
}
