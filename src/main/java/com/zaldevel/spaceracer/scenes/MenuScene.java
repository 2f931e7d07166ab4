/*
 * Builds the main menu. load opens the preferences behind Main.settings, Main.editor and
 * Main.soundOn, so it must run before anything reads them. run rebuilds the scene on every call,
 * with two overlapping sound buttons of which one is visible, and a how to panel whose visibility
 * is the menu's only mode flag, read by the button guards and by back.
 */
package com.zaldevel.spaceracer.scenes;

import android.content.Context;

import com.zaldevel.spaceracer.GameConstants;
import com.zaldevel.spaceracer.Main;
import com.zaldevel.spaceracer.customs.MySprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;

public class MenuScene {
	// how to panel
	private static MySprite howTo;
	private static MySprite btnOk;
	// sound button, one sprite a state
	private static MySprite btnSoundOn;
	private static MySprite btnSoundOff;

	/**
	 * Opens the settings and reads the saved sound setting.
	 */
	public static void load(Context context) {
		// Main.editor is shared: GameScene also saves "best" through it.
		Main.settings = context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
		Main.editor = Main.settings.edit();
		// Sound defaults to on when nothing was saved.
		Main.soundOn = Main.settings.getBoolean("soundOn", true);
	}

	public static Scene run() {
		Main.sceneName = "Menu";
		Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));
		scene.attachChild(new MySprite(112, 100, Main.titleMenuRegion));

		// While the how to panel is open, the buttons under it do nothing.
		SceneManager.addButton(scene, 140, 260, Main.btnPlayRegion, new Runnable() {
			public void run() {
				// howTo is attached but never registered as a touch area, so a tap on the panel
				// still reaches the buttons under it; this check is what blocks them.
				if(!howTo.isVisible()){
					Main.hideAdmobBanner();
					SceneManager.setScene(GameScene.run());
				}
			}
		});
		SceneManager.addButton(scene, 140, 360, Main.btnHowToRegion, new Runnable() {
			public void run() {
				showHowTo(true);
			}
		});
		SceneManager.addButton(scene, 140, 460, Main.btnQuitRegion, new Runnable() {
			public void run() {
				if(!howTo.isVisible()){
					quit();
				}
			}
		});
		Runnable soundSwitch = new Runnable() {
			public void run() {
				if(!howTo.isVisible()){
					Main.soundOn = !Main.soundOn;
					// commit writes the flip at once, so the next load reads it back.
					Main.editor.putBoolean("soundOn", Main.soundOn).commit();
					showSoundButton();
				}
			}
		};
		btnSoundOn = SceneManager.addButton(scene, 190, 600, Main.btnSoundOnRegion, soundSwitch);
		btnSoundOff = SceneManager.addButton(scene, 190, 600, Main.btnSoundOffRegion, soundSwitch);
		showSoundButton();

		// Attached after the menu buttons, so the panel draws over them.
		howTo = new MySprite(20, 250, Main.howToRegion);
		scene.attachChild(howTo);
		btnOk = SceneManager.addButton(scene, 180, 480, Main.btnOkRegion, new Runnable() {
			public void run() {
				showHowTo(false);
			}
		});
		showHowTo(false);

		Main.showAdmobBanner();
		return scene;
	}

	/**
	 * Back closes the how to panel when it is open, else quits.
	 */
	public static void back() {
		if(howTo.isVisible()){
			showHowTo(false);
		}
		else{
			quit();
		}
	}

	private static void quit() {
		Main.showMobileCoreOfferWall();
		Main.context.finish();
	}

	private static void showHowTo(boolean visible) {
		howTo.setVisible(visible);
		btnOk.setVisible(visible);
	}

	private static void showSoundButton() {
		btnSoundOn.setVisible(Main.soundOn);
		btnSoundOff.setVisible(!Main.soundOn);
	}
}
