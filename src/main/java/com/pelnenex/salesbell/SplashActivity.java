package com.pelnenex.salesbell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pelnenex.setting.Setting;

import java.util.Locale;

/**
 * Saves a starting currency on first launch, then opens the menu after 2 seconds.
 */
public class SplashActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// An empty value means no currency is saved yet, so one is picked from the device country.
		// "Euro" is never chosen here.
		if ("".equals(Setting.getCurrency(this))) {
			Locale current = getResources().getConfiguration().locale;
			if (Locale.US.getCountry().equals(current.getCountry())) {// set currency "USD"
				Setting.saveCurrency("USD", this);			
			}else if (Locale.UK.getCountry().equals(current.getCountry())) {// set currency "pound"
				Setting.saveCurrency("Pound", this);			
			}else if (Locale.JAPAN.getCountry().equals(current.getCountry())) {// set currency "JapanYen"
				Setting.saveCurrency("Japan Yen", this);			
			}else if (Locale.FRANCE.getCountry().equals(current.getCountry())) {// set currency "Franc"
				Setting.saveCurrency("Franc", this);			
			}else {// set default currency "USD"
				Setting.saveCurrency("USD", this);
			}
		}
		if (Setting.isFirstRun(this)) {
			Setting.saveFirstRun(false, this);
		}
		Handler handler = new Handler();
		// After 2 seconds gone, and start to MenuActivity
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				// Back during the 2 seconds has already finished the splash.
				if (isFinishing()) {
					return;
				}
				startActivity(new Intent(SplashActivity.this,MenuActivity.class));
				// Finishing means Back from the menu does not return to the splash.
				SplashActivity.this.finish();
			}
		}, 2000);
	}
}
