/*
 * Plays a looping bell sound while the bell image is held down and pauses it on release, so later
 * presses resume the same stream. onCreate calls loadControl to wire the buttons and the touch
 * listener, then loadData to create the SoundManager and register the bell clip under key 1. The
 * touch listener, the volume-key handler and onDestroy all use that manager and the shared
 * streamId.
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

public class RingBellActivity extends BaseActivity{
	
	Button btnLogAnotherSale;
	ImageView imgBell;
	boolean isSoundPlayed;
	SoundManager soundManager;
	int streamId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring_bell);
		// loadData runs after the listeners are attached, so soundManager is set only once
		// loadData has run. The touch listener and onKeyDown first read it when an event arrives
		// after onCreate has returned.
		loadControl();
		loadData();
	}
	
	@Override
	protected void loadControl(){
		super.loadControl();
		btnLogAnotherSale = (Button) findViewById(R.id.btnLogAnotherSale);		
		btnLogAnotherSale.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		/** control in activity "ring bell" **/
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RingBellActivity.this, MenuActivity.class);
				// CLEAR_TOP brings back an existing MenuActivity and removes the activities above
				// it, this one included, from the stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity(intent);
			}
		});
		imgBell = (ImageView) findViewById(R.id.imgBell);
		imgBell.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				// Down touch event
				case MotionEvent.ACTION_DOWN:	
					
					// The first press starts the loop and keeps its stream id; later presses
					// resume that paused stream instead of starting a second loop.
					if (isSoundPlayed) {
						soundManager.mSoundPool.resume(streamId);
					} else {
						streamId = soundManager.playLoopedSound(1);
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
					imgBell.setBackgroundResource(R.drawable.btn_bell_normal);
					/* when user release the button, pause playing sound */
					soundManager.mSoundPool.pause(streamId);	
					break;

				default:
					break;
				}
				// Returning true consumes ACTION_DOWN, so the MOVE, UP and CANCEL events of the
				// same gesture keep coming to this listener.
				return true;
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundManager.mSoundPool.release();
	}
	/* (non-Javadoc)
	 * @see com.pelnenex.salesbell.BaseActivity#loadData()
	 */
	@Override
	protected void loadData() {
		super.loadData();
		isSoundPlayed = false;
		soundManager = new SoundManager();
		soundManager.initSounds(this);
		// Key 1 is the same key that playLoopedSound and setVolume use in this class.
		soundManager.addSound(1, R.raw.cut_bell_sound);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            soundManager.setVolume(1, -1);

        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            soundManager.setVolume(1, 1);
        }
        return super.onKeyDown(keyCode, event);    
	}
}
