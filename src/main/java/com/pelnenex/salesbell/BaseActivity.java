package com.pelnenex.salesbell;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * Base of every screen. Subclasses call loadControl and loadData after setContentView, and
 * handle clicks, btnBack's among them, in onClick.
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	protected Button btnBack;

	/**
	 * Hands btnBack's clicks to onClick. A layout without btnBack leaves it null.
	 */
	protected void loadControl() {
		btnBack = (Button) findViewById(R.id.btnBack);
		if (btnBack != null) {
			btnBack.setOnClickListener(this);
		}
	}

	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * A touch on view or any of its children, text fields aside, hides the soft keyboard.
	 */
	public void setupUI(View view, final Activity activity) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					View focus = activity.getCurrentFocus();
					if (focus != null) {
						InputMethodManager imm = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
					}
					return false;
				}
			});
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setupUI(group.getChildAt(i), activity);
			}
		}
	}
}
