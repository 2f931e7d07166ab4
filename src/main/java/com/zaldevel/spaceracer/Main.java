/*
 * Android activity that runs the AndEngine racing game and holds its shared resources and state in
 * static fields for other classes. onLoadEngine builds a portrait engine around a 480x800 bound
 * camera. onLoadResources loads the splash texture, turns on the accelerometer, initialises
 * SceneManager and loads MenuScene and GameScene. onLoadScene shows the splash while loadElements
 * fills every texture region, the font and the audio through an AsyncTaskLoader callback. The menu
 * replaces the splash only after both the loading and a 1.5 second timer have finished. Static
 * helpers change the ad views by posting Runnables to the shared handler, and back presses and
 * pause/resume are routed by sceneName.
 */
package com.zaldevel.spaceracer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.zaldevel.spaceracer.customs.MySprite;
import com.zaldevel.spaceracer.customs.MyTextureRegionFactory;
import com.zaldevel.spaceracer.scenes.GameScene;
import com.zaldevel.spaceracer.scenes.MenuScene;
import com.zaldevel.spaceracer.scenes.SceneManager;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

public class Main extends LayoutGameActivity implements
		IAccelerometerListener 
{
	/**
	 * Set in onLoadResources; showMobileCoreOfferWall and shareIt dereference it, so they must not
	 * run before then.
	 */
	public static LayoutGameActivity context;
	public static BoundCamera camera;
	/**
	 * Static helpers post view and ad work to this handler as Runnables instead of running it on
	 * the caller's thread.
	 */
	public static Handler handler = new Handler();

	/**
	 * Matched against "Game" and "Menu" in onBackPressed and against "Game" in onResumeGame; while
	 * it is null, back presses do nothing.
	 */
	public static String sceneName; // to detect current active scene 

	private static AdView adView; // Admob
	private static StartAppAd startAppAd; // Startapp
	private static String MobileCore_ID = "YOUR_MOBILECORE_ID"; // Mobilecore
	
	/**
	 * onResumeGame restarts the engine loop only while this is true.
	 */
	public static boolean soundOn = true; // sound setting, to detect if sound is on/off

	// Shared prefences
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	// Fonts
	public static StrokeFont textFont;

	// Resoruces
	// bg
	public static TextureRegion bgRegion;
	public static TextureRegion stripRegion;
	// Player & opponents
	public static TextureRegion playerRegion;
	public static TextureRegion enemy1Region;
	public static TextureRegion enemy2Region;
	public static TextureRegion enemy3Region;
	public static TextureRegion enemy4Region;
	public static TextureRegion enemy5Region;
	public static TextureRegion treeRegion;
	public static TextureRegion bangRegion;
	// how to
	public static TextureRegion howToRegion;
	// buttons
	public static TextureRegion btnPlayRegion;
	public static TextureRegion btnQuitRegion;
	public static TextureRegion btnHowToRegion;
	public static TextureRegion btnSoundOnRegion;
	public static TextureRegion btnSoundOffRegion;
	public static TextureRegion btnOkRegion;
	public static TextureRegion btnPauseRegion;
	public static TextureRegion btnResumeRegion;
	public static TextureRegion btnRestartRegion;
	public static TextureRegion btnMenuRegion;
	public static TextureRegion btnShareRegion;
	// text
	public static TextureRegion titleMenuRegion;
	public static TextureRegion titleBestRegion;
	public static TextureRegion titleScoreRegion;
	public static TextureRegion titleShareRegion;
	public static TextureRegion titleBarRegion;

	// Sound/Music
	public static Sound sTap;
	public static Sound sBlast;
	public static Music sLoop;
	public static Music sLoopHigh;

	// Accelerometer values
	public static float accX;

	/**
	 * The camera spans 480x800 world units, and FillResolutionPolicy stretches that to fill the
	 * screen. Music and sound are switched on here because loadElements gets the music and sound
	 * managers from this engine.
	 */
	public Engine onLoadEngine() {
		camera = new BoundCamera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		
		EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		
		// Touch events then arrive on the engine's update thread, so touch handlers can change
		// scenes without running alongside the update loop.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		
		return new Engine(eOptions);
		
	}
	
	protected void onStart() {
		super.onStart();
	}
	// --------------------
	// Resoruces
	// --------------------
	private TextureRegion splashRegion;
	
	@Override
	public void onLoadResources() 
	{
		// The base paths must be set before any createFromAsset call, because the file names given
		// later are relative to them; for example, "splash.png" is read from gfx/.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");

		MyTextureRegionFactory.setAssetBasePath("gfx/");

		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(
				512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture, this,
				"splash.png", 0, 0);

		// The splash atlas is loaded on its own, ahead of loadElements, so the splash background
		// can be drawn before the rest is ready.
		getEngine().getTextureManager().loadTextures(splashTexture);

		// Each sensor event is sent to onAccelerometerChanged, which updates accX.
		this.enableAccelerometerSensor(this); // turn on accelerometer

		SceneManager.init(this);
		
		// Must be assigned before the two load calls below, since they receive context; moving it
		// lower would pass them null.
		context = this;
		
		MenuScene.load(context);
		GameScene.load(context);
		
		// showStartappAd dereferences this instance, so it is only usable after this point.
		startAppAd = new StartAppAd(this);
	}
	
	/**
	 * Runs as the callback's workToDo. Each atlas holds a single image placed at 0,0, so each
	 * atlas must be at least as large as its image.
	 */
	private void loadElements() {
		// =======================
		// Fonts
		// =======================
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// 36-pixel antialiased font with a white fill and a 2-pixel stroke in the given rgb
		// colour.
		textFont = FontFactory.createStrokeFromAsset(fontTexture, context,
				"fonts/csmb.ttf", 36, true, Color.WHITE, 2.0f, Color.rgb(255, 156, 68));
		SceneManager.loadFont(textFont);

		// =======================
		// images
		// =======================
		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas stripTexture = new BitmapTextureAtlas(16, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// player & enemies/
		BitmapTextureAtlas playerTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas enemy5Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.DEFAULT);
		BitmapTextureAtlas treeTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.DEFAULT);
		// buttons
		BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnOkTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// info
		BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// titles
		BitmapTextureAtlas titleMenuTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBestTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleScoreTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleShareTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBarTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Every region from here on takes the application context, while the splash region takes
		// the activity itself.
		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,
				getApplicationContext(), "bg.jpg", 0, 0);
		stripRegion = MyTextureRegionFactory.createFromAsset(stripTexture,
				getApplicationContext(), "strip.png", 0, 0);
		playerRegion = MyTextureRegionFactory.createFromAsset(playerTexture, getApplicationContext(),
				"my-car.png", 0, 0);
		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture, getApplicationContext(),
				"enemy1.png", 0, 0);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture, getApplicationContext(),
				"enemy2.png", 0, 0);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture, getApplicationContext(),
				"enemy3.png", 0, 0);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture, getApplicationContext(),
				"enemy4.png", 0, 0);
		enemy5Region = MyTextureRegionFactory.createFromAsset(enemy5Texture, getApplicationContext(),
				"enemy5.png", 0, 0);
		treeRegion = MyTextureRegionFactory.createFromAsset(treeTexture,
				getApplicationContext(), "tree-left.png", 0, 0);
		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,
				getApplicationContext(), "btn-play.png", 0, 0);
		btnHowToRegion = MyTextureRegionFactory.createFromAsset(btnHowToTexture,
				getApplicationContext(), "btn-howto.png", 0, 0);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,
				getApplicationContext(), "btn-quit.png", 0, 0);
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(btnSoundOnTexture,
				getApplicationContext(), "btn-sOn.png", 0, 0);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOffTexture, getApplicationContext(), "btn-sOff.png",
				0, 0);
		btnOkRegion = MyTextureRegionFactory.createFromAsset(btnOkTexture,
				getApplicationContext(), "btn-ok.png", 0, 0);
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,
				getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(
				btnResumeTexture, getApplicationContext(), "btn-resume.png", 0,
				0);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(
				btnRestartTexture, getApplicationContext(), "btn-restart.png",
				0, 0);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,
				getApplicationContext(), "btn-menu.png", 0, 0);
		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture, getApplicationContext(),
				"btn-share.png", 0, 0);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture, getApplicationContext(),
				"howto.png", 0, 0);
		bangRegion = MyTextureRegionFactory.createFromAsset(bangTexture,
				getApplicationContext(), "bang.png", 0, 0);
		titleMenuRegion = MyTextureRegionFactory.createFromAsset(titleMenuTexture, getApplicationContext(),
				"title-menu.png", 0, 0);
		titleBestRegion = MyTextureRegionFactory.createFromAsset(titleBestTexture, getApplicationContext(),
				"title-best.png", 0, 0);
		titleScoreRegion = MyTextureRegionFactory.createFromAsset(
				titleScoreTexture, getApplicationContext(), "title-score-over.png", 0, 0);
		titleShareRegion = MyTextureRegionFactory.createFromAsset(titleShareTexture, getApplicationContext(),
				"title-share.png", 0, 0);
		titleBarRegion = MyTextureRegionFactory.createFromAsset(titleBarTexture, getApplicationContext(),
				"title-bar.jpg", 0, 0);

		// None of these regions can be drawn until its atlas is loaded here; fontTexture is
		// included in this one call with the images.
		this.getEngine()
				.getTextureManager()
				.loadTextures(bgTexture, stripTexture, playerTexture,
						enemy1Texture, enemy2Texture, enemy3Texture,
						enemy4Texture, enemy5Texture, treeTexture,
						btnPlayTexture, btnHowToTexture, btnQuitTexture,
						btnSoundOnTexture, btnSoundOffTexture, btnOkTexture,
						btnPauseTexture, btnResumeTexture,
						btnRestartTexture, btnMenuTexture, fontTexture,
						btnShareTexture, howToTexture, bangTexture,
						titleMenuTexture, titleBestTexture, titleScoreTexture,
						titleShareTexture,titleBarTexture);

		// Load Sounds
		try {
			// If car.mp3 fails, the IOException also skips ascari.mp3 and both fields stay null;
			// onPauseGame and onResumeGame check for null before using them.
			sLoop = MusicFactory.createMusicFromAsset(this.getEngine()
					.getMusicManager(), this, "car.mp3");
			sLoop.setLooping(true);
			sLoopHigh = MusicFactory.createMusicFromAsset(this.getEngine()
					.getMusicManager(), this, "ascari.mp3");
			sLoopHigh.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			// If bubble_pop.ogg fails, sBlast is skipped too. Fields left null are only
			// null-checked for sLoop and sLoopHigh.
			sTap = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "bubble_pop.ogg");
			sBlast = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "blast.mp3");
			// Halves the blast volume, for example from 1.0 to 0.5.
			sBlast.setVolume(sBlast.getVolume() / 2);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * The menu is shown only once two things have happened: the timer has set loaded, and loading
	 * has reached onComplete. If loading ends at 0.8 s, the update handler waits until the timer
	 * fires at 1.5 s; if loading takes 3 s, loaded is already true and the switch happens on the
	 * first update after completion.
	 */
	@Override
	public Scene onLoadScene() 
	{
		// Splash
		final Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0,0,splashRegion)));
		
		// Reset before the timer is registered, so the update handler cannot switch scenes early.
		loaded = false;
		scene.registerUpdateHandler(new TimerHandler(1.5f,
				false,
				new ITimerCallback() {
					public void onTimePassed(
							TimerHandler pTimerHandler) {
						// The timer removes itself from the scene after its single firing.
						scene.unregisterUpdateHandler(pTimerHandler);
						loaded = true;
					}
				}));
		
		final IAsyncCallback callback = new IAsyncCallback() {
			public void workToDo() {
				loadElements();
			}
			public void onComplete() {
				// Checks loaded on every update of the splash scene, because the loading may
				// finish before the timer does.
				scene.registerUpdateHandler(new IUpdateHandler() {
					public void onUpdate(float pSecondsElapsed) {
						if(loaded){
							SceneManager.setScene(MenuScene.run());
						}
					}
					@Override
					public void reset() {
					}
				});
			}
		};
		
		// The splash scene is returned at once; the loader is started through handler, and the
		// menu appears only through onComplete's update handler.
		handler.post(new Runnable(){
			public void run(){				
				new AsyncTaskLoader().execute(callback);
			}							
		});
		
		return scene;
	}
	/**
	 * Written by the timer callback and read by the update handler, both of which are registered
	 * on the splash scene.
	 */
	private boolean loaded;

	/**
	 * The layout must contain an AdView with id adView, or loadAd fails.
	 */
	public void onLoadComplete() {
		adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		MobileCore.init(this, MobileCore_ID,
				MobileCore.LOG_TYPE.DEBUG);
	}

	// ================== Mobilecore =============================
	public static void showMobileCoreOfferWall() {
		// Passes the static context, so it must not be called before onLoadResources has set it.
		MobileCore.showOfferWall(context, null);
	}

	// ================== Admob ==================================
	public static void showAdmobBanner() {
		// The visibility change is posted to handler, since Android views may only be changed on
		// the UI thread and callers may be on the engine thread.
		handler.post(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public static void hideAdmobBanner() {
		handler.post(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}
	// =============================================================

	// ======================== Startapp ===========================
	public static void showStartappAd() {
		handler.post(new Runnable() {
			public void run() {
				// Showing an ad and then calling loadAd requests a new ad for the next call.
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		});
	}

	// ==============================================================

	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		accX = pAccelerometerData.getX();
	}

	/**
	 * super is not called, so Back never finishes the activity here; closing is left to the scene
	 * back handlers. For a null or any other scene name, the press is ignored.
	 */
	@Override
	public void onBackPressed() {
		if(sceneName != null){
			if(sceneName == "Game"){
				GameScene.back();
			}
			else if(sceneName == "Menu"){
				MenuScene.back();
			}
		}
	}
	
	public static void shareIt(String msg) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, GameConstants.EMAIL_SUBJECT);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, msg + GameConstants.EMAIL_MESSAGE);
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));		
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public void onPauseGame() {
		// Each loop is paused only if it is playing, so a null or stopped track is skipped.
		if(sLoop != null && sLoop.isPlaying()){		
			sLoop.pause();
		}
		if(sLoopHigh != null && sLoopHigh.isPlaying()) sLoopHigh.pause();
	}

	@Override
	public void onResumeGame() {
		// Only sLoop is restarted, and only when sound is on and the game scene is active;
		// sLoopHigh stays paused here.
		if(sLoop != null && soundOn && sceneName == "Game" && !sLoop.isPlaying()){
			sLoop.play();
		}
	}
}
