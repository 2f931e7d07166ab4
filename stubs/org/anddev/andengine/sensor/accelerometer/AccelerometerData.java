// Stand-in for AndEngine's AccelerometerData, in portrait.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(float[] pValues) { mValues = pValues; }

	public float getX() { return mValues[0]; }
}
