// Stand-in for AndEngine's EngineOptions.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { PORTRAIT }
	public static class TouchOptions { public void setRunOnUpdateThread(boolean pRun) {} }
	public static class RenderOptions { public void disableExtensionVertexBufferObjects() {} }

	private final BoundCamera mCamera;

	/**
	 * Only the camera is kept; full screen, orientation and resolution policy have no effect here.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			FillResolutionPolicy pResolutionPolicy, BoundCamera pCamera) {
		mCamera = pCamera;
	}

	public BoundCamera getCamera() { return mCamera; }
	public TouchOptions getTouchOptions() { return new TouchOptions(); }
	public RenderOptions getRenderOptions() { return new RenderOptions(); }
	public void setNeedsMusic(boolean pNeedsMusic) {}
	public void setNeedsSound(boolean pNeedsSound) {}
}
