/*
 * Test screen for the bell: holding the bell image plays the clip registered as key 1 in a loop.
 * Lifting the finger pauses it, so the next press resumes the same stream. loadData creates the
 * SoundManager after loadControl has attached the listeners, and onDestroy releases its pool. The
 * log-a-sale button replaces this screen with LogSaleActivity, and back just closes it.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnenex.object.SoundManager;

public class TestBellActivity extends BaseActivity {

	Button btnLogAnotherSale;
	ImageView imgBell;
	boolean isSoundPlayed;
	SoundManager soundManager;
	int streamId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_bell);
		loadControl();
		loadData();
	}

	@Override
	protected void loadControl() {
		super.loadControl();
		btnLogAnotherSale = (Button) findViewById(R.id.btnLogASale);
		btnLogAnotherSale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestBellActivity.this,
						LogSaleActivity.class));
				// Finishing after startActivity removes the test screen, so going back from
				// LogSaleActivity skips it.
				finish();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imgBell = (ImageView) findViewById(R.id.imgBell);
		imgBell.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				// Down touch event
				case MotionEvent.ACTION_DOWN:

					if (isSoundPlayed) {
						soundManager.mSoundPool.resume(streamId);
					} else {
						streamId = soundManager
								.playLoopedSound(1);
						// Set only after the stream id is stored, so every later ACTION_DOWN
						// resumes streamId rather than starting another loop.
						isSoundPlayed = true;
					}
					Log.d("===== stream Id", String.valueOf(streamId));
					imgBell.setBackgroundResource(R.drawable.btn_bell_click);
					break;
				// Move touch event
				case MotionEvent.ACTION_MOVE:
					imgBell.setBackgroundResource(R.drawable.btn_bell_click);
					break;
				// Up or cancelled touch event
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// CANCEL shares this branch, so the bell also resets and pauses when the
					// gesture is cancelled, not only when the finger lifts.
					imgBell.setBackgroundResource(R.drawable.btn_bell_normal);
					/* when user release the button, pause playing sound */
					soundManager.mSoundPool.pause(streamId);
					break;

				default:
					break;
				}
				return true;
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelnenex.salesbell.BaseActivity#loadData()
	 */
	@Override
	protected void loadData() {
		super.loadData();
		isSoundPlayed = false;
		soundManager = new SoundManager();
		soundManager.initSounds(this);
		soundManager.addSound(1,
				R.raw.cut_bell_sound);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundManager.mSoundPool.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			soundManager.setVolume(1,
					-1);

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			soundManager.setVolume(1,
					1);
		}
		// Volume keys change the level of sound 1 and are still passed to the superclass, so the
		// event is not consumed here.
		return super.onKeyDown(keyCode, event);
	}
}
