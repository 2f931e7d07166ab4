/*
 * Keeps the Engine taken from the activity by init and routes scene changes, font loading and
 * button creation through it, so init must run first.
 */
package com.zaldevel.spaceracer.scenes;

import com.zaldevel.spaceracer.Main;
import com.zaldevel.spaceracer.customs.MySprite;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SceneManager {
	private static Engine engine;

	public static void init(LayoutGameActivity activity) {
		engine = activity.getEngine();
	}

	public static void loadFont(StrokeFont font) {
		engine.getFontManager().loadFont(font);
	}

	public static void setScene(Scene scene) {
		engine.setScene(scene);
	}

	/**
	 * A button on the scene: a press plays the tap sound, when sound is on, and runs the job.
	 */
	public static MySprite addButton(Scene scene, float x, float y, TextureRegion region,
			final Runnable job) {
		MySprite button = new MySprite(x, y, region) {
			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pLocalX, float pLocalY) {
				// Only the down action runs the job, so a tap, down then up, fires it once.
				if(pEvent.isActionDown()){
					if(Main.soundOn){
						Main.sTap.play();
					}
					job.run();
				}
				// Returns true for every action, so each touch counts as handled.
				return true;
			}
		};
		scene.attachChild(button);
		// Attached to be drawn, registered to get touches.
		scene.registerTouchArea(button);
		return button;
	}
}
