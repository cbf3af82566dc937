/*
 * Shows the activity_send_feedback layout only; it loads no controls and handles no clicks.
 */
package com.pelnenex.salesbell;

import android.os.Bundle;

public class MainActivity extends BaseActivity {
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.activity_send_feedback);
	  }

	
}
