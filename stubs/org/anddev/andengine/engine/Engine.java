// Stand-in for AndEngine's Engine: ticks the scene about 60 times a second on the main looper
// and hands it touches in camera coordinates; it renders nothing.
package org.anddev.andengine.engine;

import android.os.*;
import android.view.*;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private final BoundCamera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			mHandler.postDelayed(this, 16);
			if(mScene != null) mScene.onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
		}
	};

	public Engine(EngineOptions pEngineOptions) { mCamera = pEngineOptions.getCamera(); }

	public void start() {
		stop();
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 16);
	}

	public void stop() { mHandler.removeCallbacks(mTick); }

	public boolean onTouch(View pView, MotionEvent pEvent) {
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(),
				pEvent.getX() * mCamera.getWidth() / pView.getWidth(),
				pEvent.getY() * mCamera.getHeight() / pView.getHeight()));
	}

	public void setScene(Scene pScene) { mScene = pScene; }
	public Scene getScene() { return mScene; }
	// The managers keep nothing without a device.
	public TextureManager getTextureManager() { return new TextureManager(); }
	/**
	 * Each call makes a new manager, unlike AndEngine, whose engine keeps one of each.
	 */
	public FontManager getFontManager() { return new FontManager(); }
	public MusicManager getMusicManager() { return new MusicManager(); }
	public SoundManager getSoundManager() { return new SoundManager(); }
}
