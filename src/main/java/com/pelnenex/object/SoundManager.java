/*
 * Wraps a SoundPool that plays resource sounds on the music stream under indexes the caller
 * chooses. initSounds must run first, because it creates the pool, the index map and the
 * AudioManager. addSound loads a resource under an index, and the play methods look that index up
 * and record the stream ID that setVolume adjusts.
 */
package com.pelnenex.object;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	public SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager  mAudioManager;
	private Context mContext;
	private int volume;
	/**
	 * Stays -1 until a play method runs, so a setVolume call before any play targets no stream.
	 */
	private int playingSoundId = -1; 

	public void initSounds(Context theContext) { 
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>(); 
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	} 

	public int getVolume(){
		return volume;
	}
	
	public void addSound(int Index,int SoundID)
	{
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void stop(){
		mSoundPool.autoPause();
	}
	public void playSound(int index) { 
		playingSoundId = mSoundPool.play(mSoundPoolMap.get(index).intValue(), volume, volume, 1, 0, 1f);
	} 
	
	public void setVolume(int index,int dif){
		
		// A step is applied only if the result stays between 0 and the stream maximum. With a
		// maximum of 15 and volume at 15, a dif of +1 is ignored, while -1 gives 14.
		if(volume + dif >= 0 && volume + dif <= mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)){
			volume += dif;
		}
		mSoundPool.setVolume(playingSoundId, volume, volume);
	}
	public int playLoopedSound(int index) {
		volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		playingSoundId = mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, -1, 1f);
		return playingSoundId;
	} 
}
