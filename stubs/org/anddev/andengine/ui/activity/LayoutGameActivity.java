// Stand-in for AndEngine's LayoutGameActivity: runs the game's hooks in Android's lifecycle.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.*;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.*;

public abstract class LayoutGameActivity extends Activity {
	private Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();
	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();
	public void onPauseGame() {}
	public void onResumeGame() {}
	public Engine getEngine() { return mEngine; }

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Unlike AndEngine, the engine's options, such as screen orientation, are never applied
		// here.
		mEngine = onLoadEngine();
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(mEngine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!mGameLoaded) {
			mGameLoaded = true;
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		onPauseGame();
	}

	public boolean enableAccelerometerSensor(final IAccelerometerListener pListener) {
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		return sensors.registerListener(new SensorEventListener() {
			public void onSensorChanged(SensorEvent pEvent) {
				// Raw sensor values are passed on, while AndEngine remaps the axes to the display
				// rotation.
				pListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {}
		}, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
