/*
 * Plays short sounds through one static SoundPool, keyed by raw resource id. Call init with a
 * Context first, then loadDefaultSounds. play stays silent until onLoadComplete has fired once for
 * each loaded sound. release frees the pool and resets the counters, so init must run again before
 * sounds can be loaded.
 */
package com.camera.effect.cameraeffect;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import java.util.HashMap;

public class SoundPlayer implements OnLoadCompleteListener {
	private static SoundPlayer instance = null;
	private static SoundPool soundPool = null;
	private static HashMap<Integer, Integer> soundIds = null;
	private static AudioManager audioManager = null;
	@SuppressWarnings("unused")
	private static MediaPlayer mediaPlayer = null;
	private static int loadedCount = 0;

	private SoundPlayer() {
	}
	private static Context context = null;
	private static int maxStreams = 11;
	public static synchronized SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();			
		}
		return instance;
	}
	@SuppressWarnings({ "static-access", "deprecation" })
	public static void init(Context context) {
		SoundPlayer.context = context;
		// Up to 8 sounds can play at once on the music stream; the final 0 is the sample-rate
		// quality, which SoundPool ignores.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC,0);
		soundPool.setOnLoadCompleteListener(SoundPlayer.getInstance());
		soundIds = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) SoundPlayer.context.getSystemService(Context.AUDIO_SERVICE);
	}
	private static void loadSound(int soundId) {
		// Maps the raw resource id to the pool's sound id at load priority 1; loading the same
		// resource again replaces the mapping.
		soundIds.put( soundId,soundPool.load(context, soundId, 1));
	}
	public static void loadDefaultSounds() {
	 	loadSound(R.raw.shutter);
	 	loadSound(R.raw.beep);
	}
	public static void play(int sound, float volume) {
		// With two sounds loaded, play starts working only after the second load callback.
		if ((soundIds == null) || (soundIds.size() == 0) || (loadedCount < soundIds.size())) {
			return; // Not ready yet.
		}
		if (!soundIds.containsKey(sound)) {
			return;
		}

		float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The music stream's level scales the caller's volume: at level 5 of 15 and volume 0.6,
		// both channels play at 0.2.
		float streamVolume = streamVolumeCurrent / streamVolumeMax;
		// Priority 1, no loop, normal playback rate.
		soundPool.play(soundIds.get(sound), streamVolume*volume, streamVolume*volume, 1, 0, 1f);
	}
	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		if (soundIds != null) {
			// The map is cleared, not nulled, so play returns early on its size check until init
			// runs again.
			soundIds.clear();
		}
		loadedCount = 0;
		if (audioManager != null) {
			audioManager.unloadSoundEffects();
			audioManager = null;
		}
		instance = null;
	}
	@Override
	public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
		// Counts every load callback whatever its status, so a failed load still counts toward
		// readiness.
		loadedCount++;
	}
}
