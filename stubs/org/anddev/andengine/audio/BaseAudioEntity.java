// Stand-in for AndEngine's BaseAudioEntity.
package org.anddev.andengine.audio;

public class BaseAudioEntity {
	private boolean mPlaying;
	private float mVolume = 1;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	/**
	 * Ignored here, unlike AndEngine, which sets looping.
	 */
	public void setLooping(boolean pLooping) {}
	public float getVolume() { return mVolume; }
	public void setVolume(float pVolume) { mVolume = pVolume; }
}
