/*
 * Robolectric tests that drive the game through Main: launch builds a fresh activity, start waits
 * for the menu, and tap sends a down and up in 480 × 800 camera coordinates. Time moves only when
 * the main looper is idled, which runs the engine's 16 ms ticks, so checks idle first and then
 * read the static fields of Main and GameScene.
 */
package com.zaldevel.spaceracer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.*;
import android.view.*;

import com.zaldevel.spaceracer.customs.MySprite;
import com.zaldevel.spaceracer.scenes.GameScene;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller;
	private Main main;

	private void launch() {
		if(controller != null){
			controller.pause().stop().destroy();
		}
		// Statics outlive an activity, so sceneName is cleared for start to wait on a new "Menu",
		// and accX so no tilt carries over.
		Main.sceneName = null;
		Main.accX = 0;
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private void start() {
		launch();
		// Up to 200 rounds, each idling the looper 100 ms and parking 20 ms of real time for work
		// off the main thread.
		for(int i = 0; i < 200 && Main.sceneName != "Menu"; i++){
			idle(100);
			LockSupport.parkNanos(20000000);
		}
	}

	private void race() {
		start();
		// (240, 300) is inside Play, placed at (140, 260).
		tap(240, 300);
	}

	private void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void tap(float x, float y) {
		View view = main.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		for(int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}){
			// A view 960 px wide turns x 240 into 480 px, and the engine scales it back to 240.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480,
					y * view.getHeight() / 800, 0));
		}
		idle(20);
	}

	// the other cars are kept at the left edge, away from the car
	private void drive(long millis) {
		// Steps of 16 ms match the engine's tick; cars are pinned every step because recycling
		// gives them a random x.
		for(long t = 0; t < millis; t += 16){
			for(MySprite enemy : GameScene.enemies){
				enemy.setPosition(0, enemy.getY());
			}
			idle(16);
		}
	}

	private void crash() {
		GameScene.enemies[0].setPosition(GameScene.player.getX(), GameScene.player.getY());
		idle(32);
	}

	private void tilt(float x) {
		shadowOf((SensorManager) main.getSystemService(Main.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] {x, 0, 9.8f}).build());
	}

	private int banner() {
		return main.findViewById(R.id.adView).getVisibility();
	}

	private long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(message)).count();
	}

	@Test
	public void startLoadsThenOpensTheMenu() throws Exception {
		Main.sBlast = null;
		launch();
		Scene splash = main.getEngine().getScene();
		for(int i = 0; i < 200 && Main.sBlast == null; i++){
			LockSupport.parkNanos(50000000);
		}
		idle(1400);
		// The splash must still show 1.4 s of looper time after loading and give way to the menu
		// by 1.6 s.
		assertSame(splash, main.getEngine().getScene());
		idle(200);
		assertEquals("Menu", Main.sceneName);
		assertEquals(480, Main.bgRegion.getWidth());
		assertEquals(200, Main.enemy5Region.getHeight());
		assertNotNull(Main.textFont);
		assertEquals(0.5f, Main.sBlast.getVolume(), 0);
		assertEquals(1, logged("AdView", "loadAd"));
		assertEquals(1, logged("MobileCore", "init"));

		// SoundFactory now looks under a missing folder and throws; loadElements is private, so
		// reflection calls it, and the IOException must be logged under "AndEngine".
		SoundFactory.setAssetBasePath("missing/");
		Method loadElements = Main.class.getDeclaredMethod("loadElements");
		loadElements.setAccessible(true);
		loadElements.invoke(main);
		assertTrue(ShadowLog.getLogsForTag("AndEngine").stream().anyMatch(l -> l.throwable instanceof IOException));
	}

	@Test
	public void playStartsTheRace() {
		race();
		assertEquals("Game", Main.sceneName);
		assertTrue(Main.sTap.isPlaying());
		assertEquals(View.GONE, banner());
	}

	@Test
	public void howToBlocksTheMenuUntilOk() {
		start();
		tap(240, 400);
		tap(240, 300);
		tap(240, 650);
		assertEquals("Menu", Main.sceneName);
		// OK, at (180, 480), was registered after Quit, so the scene checks it first and this tap
		// closes the panel instead of quitting.
		tap(240, 520);
		tap(240, 300);
		assertEquals("Game", Main.sceneName);
	}

	@Test
	public void soundSwitchIsSavedAndSwaps() {
		start();
		tap(240, 650);
		assertFalse(Main.soundOn);
		// Forcing true before relaunching shows that the false after it was read back from the
		// settings.
		Main.soundOn = true;
		start();
		assertFalse(Main.soundOn);
		tap(240, 650);
		assertTrue(Main.soundOn);
	}

	@Test
	public void quitShowsTheOfferWallAndFinishes() {
		start();
		tap(240, 520);
		assertTrue(main.isFinishing());
		assertEquals(1, logged("MobileCore", "showOfferWall"));
	}

	@Test
	public void backClosesHowToThenQuits() {
		start();
		tap(240, 400);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void tiltSteersWithinTheScreen() {
		race();
		tilt(1);
		drive(500);
		// The car starts at 215, half of the 430 limit asserted below, as both come from
		// CAMERA_WIDTH minus its width.
		assertTrue(GameScene.player.getX() < 215);
		// Tilt −10 for about 1 s asks for 1000 px to the right, far past the limit.
		tilt(-10);
		drive(1000);
		assertEquals(430, GameScene.player.getX(), 0);
	}

	@Test
	public void passingCarsScoreAndSpeedUp() {
		race();
		drive(5000);
		assertTrue(GameScene.score > 0);
		assertTrue(GameScene.speed > GameScene.START_SPEED);
	}

	@Test
	public void topSpeedPlaysTheFastLoopAlsoAfterResume() {
		race();
		assertTrue(Main.sLoop.isPlaying());
		// The next car passed makes score 101 and speed min(600, 300 + 1010) = 600.
		GameScene.score = 100;
		drive(4000);
		// Pausing must stop the fast loop, and after resuming, 100 ms of racing must leave only
		// the fast loop playing.
		controller.pause();
		assertFalse(Main.sLoopHigh.isPlaying());
		controller.resume();
		drive(100);
		assertTrue(Main.sLoopHigh.isPlaying());
		assertFalse(Main.sLoop.isPlaying());
	}

	@Test
	public void crashEndsTheRaceAndKeepsTheBest() {
		race();
		drive(4000);
		crash();
		assertTrue(Main.sBlast.isPlaying());
		assertFalse(Main.sLoop.isPlaying());
		float y = GameScene.enemies[1].getY();
		// (440, 40) is the pause button at (415, 15); after a crash its guard ignores the tap, and
		// the cars must stay put through 500 ms.
		tap(440, 40);
		idle(500);
		assertEquals("GameOver", Main.sceneName);
		assertEquals(y, GameScene.enemies[1].getY(), 0);
		assertEquals(View.VISIBLE, banner());
		assertEquals(1, logged("StartAppAd", "showAd"));
		int best = GameScene.score;
		assertTrue(best > 0 && best == GameScene.best);
		GameScene.best = 0;
		start();
		assertEquals(best, GameScene.best);
	}

	@Test
	public void pauseStopsTheRaceAndResumeGoesOn() {
		race();
		tap(440, 40);
		assertEquals("Paused", Main.sceneName);
		assertFalse(Main.sLoop.isPlaying());
		assertEquals(View.VISIBLE, banner());
		float y = GameScene.enemies[0].getY();
		idle(500);
		assertEquals(y, GameScene.enemies[0].getY(), 0);
		// (240, 290) is Resume, at (140, 250).
		tap(240, 290);
		assertEquals("Game", Main.sceneName);
		assertTrue(Main.sLoop.isPlaying());
		assertEquals(View.GONE, banner());
		idle(100);
		assertTrue(GameScene.enemies[0].getY() > y);
	}

	@Test
	public void backPausesAndMenuLeaves() {
		race();
		main.onBackPressed();
		assertEquals("Paused", Main.sceneName);
		// Menu, at (140, 450).
		tap(240, 490);
		assertEquals("Menu", Main.sceneName);
		assertFalse(Main.sLoop.isPlaying());
	}

	@Test
	public void restartStartsANewRace() {
		race();
		GameScene.score = 3;
		crash();
		// Restart, at (140, 350).
		tap(240, 390);
		assertEquals("Game", Main.sceneName);
		assertEquals(0, GameScene.score);
	}

	@Test
	public void shareSendsTheScore() {
		race();
		GameScene.score = 7;
		crash();
		// Share, at (380, 567).
		tap(405, 592);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The chooser wraps the send intent under EXTRA_INTENT; its text must be the share message
		// followed by EMAIL_MESSAGE.
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals("I scored 7 points" + GameConstants.EMAIL_MESSAGE, text);
	}
}
