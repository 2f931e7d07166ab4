/*
 * Runs one race. run resets score and speed, builds a new scene and registers an update handler
 * that calls race each frame while Main.sceneName is "Game". race scrolls scenery and cars down,
 * steers by Main.accX, recycles passed cars for points and speed, and calls crash on contact.
 * crash and back leave "Game", which freezes everything, and show their panel. Fields are static,
 * so each run replaces the last race's sprites.
 */
package com.zaldevel.spaceracer.scenes;

import static com.zaldevel.spaceracer.GameConstants.CAMERA_HEIGHT;
import static com.zaldevel.spaceracer.GameConstants.CAMERA_WIDTH;

import android.content.Context;

import com.zaldevel.spaceracer.Main;
import com.zaldevel.spaceracer.customs.MySprite;

import java.util.Random;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameScene {
	public static final float START_SPEED = 300; // px per second
	public static final float TOP_SPEED = 600;
	private static final float SPEED_STEP = 10; // for each point
	private static final float STEER = 100; // px per second for each m/s2 of tilt
	private static final float GAP = 300; // between two cars coming down

	public static int score;
	public static int best;
	public static float speed;
	public static MySprite player;
	public static MySprite[] enemies;
	private static MySprite[] scenery; // lane strips and trees, 200 px apart
	private static MySprite bang;
	private static ChangeableText scoreText;
	private static ChangeableText overScoreText;
	private static ChangeableText overBestText;
	private static Entity[] pausePanel;
	private static Entity[] overPanel;
	private static Random random = new Random();

	/**
	 * Reads the best score from the settings that MenuScene.load opened.
	 */
	public static void load(Context context) {
		best = Main.settings.getInt("best", 0);
	}

	public static Scene run() {
		Main.sceneName = "Game";
		score = 0;
		speed = START_SPEED;
		Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));

		// Five rows of three: a tree at x −5 and strips at 155 and 315; rows sit at y −200, 0,
		// 200, 400 and 600, so one row waits above the screen.
		scenery = new MySprite[15];
		for(int i = 0; i < scenery.length; i++){
			scenery[i] = new MySprite(i % 3 * 160 - 5, i / 3 * 200 - 200,
					i % 3 == 0 ? Main.treeRegion : Main.stripRegion);
			scene.attachChild(scenery[i]);
		}

		player = new MySprite((CAMERA_WIDTH - Main.playerRegion.getWidth()) / 2, CAMERA_HEIGHT - 140,
				Main.playerRegion);
		scene.attachChild(player);
		TextureRegion[] enemyRegions = {Main.enemy1Region, Main.enemy2Region, Main.enemy3Region,
				Main.enemy4Region, Main.enemy5Region};
		enemies = new MySprite[enemyRegions.length];
		for(int i = 0; i < enemies.length; i++){
			enemies[i] = new MySprite(0, 0, enemyRegions[i]);
			// Cars start above the screen at y −300, −600 and so on to −1500, one GAP apart.
			placeEnemy(enemies[i], -(i + 1) * GAP);
			scene.attachChild(enemies[i]);
		}
		bang = new MySprite(0, 0, Main.bangRegion);
		bang.setVisible(false);
		scene.attachChild(bang);

		scene.attachChild(new MySprite(0, 0, Main.titleBarRegion));
		scoreText = new ChangeableText(20, 20, Main.textFont, "Score: 0");
		scene.attachChild(scoreText);
		SceneManager.addButton(scene, 415, 15, Main.btnPauseRegion, new Runnable() {
			public void run() {
				// The pause button stays touchable under both panels, so this check keeps it idle
				// while paused or after a crash.
				if(Main.sceneName == "Game"){
					back();
				}
			}
		});

		// the pause and game over panels, with restart and menu on both
		MySprite btnResume = SceneManager.addButton(scene, 140, 250, Main.btnResumeRegion, new Runnable() {
			public void run() {
				Main.sceneName = "Game";
				Main.context.onResumeGame();
				show(pausePanel, false);
				Main.hideAdmobBanner();
			}
		});
		MySprite btnRestart = SceneManager.addButton(scene, 140, 350, Main.btnRestartRegion, new Runnable() {
			public void run() {
				Main.hideAdmobBanner();
				SceneManager.setScene(GameScene.run());
			}
		});
		MySprite btnMenu = SceneManager.addButton(scene, 140, 450, Main.btnMenuRegion, new Runnable() {
			public void run() {
				SceneManager.setScene(MenuScene.run());
			}
		});
		MySprite btnShare = SceneManager.addButton(scene, 380, 567, Main.btnShareRegion, new Runnable() {
			public void run() {
				Main.shareIt("I scored " + score + " points");
			}
		});
		overScoreText = new ChangeableText(260, 160, Main.textFont, "");
		overBestText = new ChangeableText(260, 240, Main.textFont, "");
		// Restart and Menu belong to both panels, so either panel toggles them.
		pausePanel = new Entity[] {btnResume, btnRestart, btnMenu};
		overPanel = new Entity[] {btnShare, btnRestart, btnMenu, overScoreText, overBestText,
				new MySprite(110, 150, Main.titleScoreRegion), new MySprite(110, 230, Main.titleBestRegion),
				new MySprite(100, 560, Main.titleShareRegion)};
		for(int i = 3; i < overPanel.length; i++){ // the buttons are on the scene already
			scene.attachChild(overPanel[i]);
		}
		show(overPanel, false);
		btnResume.setVisible(false);

		scene.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) {
				// a paused or ended race stands still
				if(Main.sceneName == "Game"){
					race(pSecondsElapsed);
				}
			}
			public void reset() {
			}
		});
		if(Main.soundOn){
			Main.sLoop.play();
		}
		return scene;
	}

	private static void race(float pSecondsElapsed) {
		float move = speed * pSecondsElapsed;
		for(MySprite sprite : scenery){
			float y = sprite.getY() + move;
			// A sprite whose top reaches the bottom edge moves up 1000 px, the five 200 px rows,
			// so spacing holds: y = CAMERA_HEIGHT + 10 becomes CAMERA_HEIGHT − 990.
			sprite.setPosition(sprite.getX(), y < CAMERA_HEIGHT ? y : y - 1000);
		}

		// Tilting left gives a positive x.
		float x = player.getX() - Main.accX * STEER * pSecondsElapsed;
		// accX 1 for 0.5 s gives 1 × 100 × 0.5 = 50 px left; the car is then clamped between 0 and
		// CAMERA_WIDTH minus its width.
		player.setPosition(Math.max(0, Math.min(CAMERA_WIDTH - player.getWidth(), x)), player.getY());

		for(MySprite enemy : enemies){
			float y = enemy.getY() + move;
			if(y < CAMERA_HEIGHT){
				enemy.setPosition(enemy.getX(), y);
			}
			else{
				// Up by 5 × 300 = 1500 px from where it is, overshoot kept, so the cars stay 300
				// px apart; only x is new.
				placeEnemy(enemy, y - enemies.length * GAP);
				score++;
				// speed = min(600, 300 + 10 × score): score 10 gives 400, and from 30 on it stays
				// 600.
				speed = Math.min(TOP_SPEED, START_SPEED + score * SPEED_STEP);
				scoreText.setText("Score: " + score);
			}
			// Checked after the move, even for a car just sent back; returning ends the frame, so
			// later cars and the loop swap wait.
			if(enemy.collidesWith(player)){
				crash();
				return;
			}
		}

		// At top speed the fast loop plays in place of the other, also after a resume.
		if(speed >= TOP_SPEED && Main.sLoop.isPlaying()){
			// The swap needs the slow loop playing, so it happens once per play of it and never
			// while it is stopped.
			Main.sLoop.pause();
			Main.sLoopHigh.play();
		}
	}

	private static void placeEnemy(MySprite enemy, float y) {
		// nextInt(n) gives 0 to n − 1, so x runs from 0 to CAMERA_WIDTH minus the car's width: a
		// 100 px car on a 480 px camera gets 0 to 380.
		enemy.setPosition(random.nextInt(CAMERA_WIDTH - (int) enemy.getWidth() + 1), y);
	}

	private static void crash() {
		Main.sceneName = "GameOver";
		Main.context.onPauseGame();
		if(Main.soundOn){
			Main.sBlast.play();
		}
		bang.setPosition(player.getX() + (player.getWidth() - bang.getWidth()) / 2, player.getY());
		bang.setVisible(true);
		// Only a strictly higher score is saved, and commit writes it to the settings at once.
		if(score > best){
			best = score;
			Main.editor.putInt("best", best).commit();
		}
		overScoreText.setText("" + score);
		overBestText.setText("" + best);
		show(overPanel, true);
		Main.showAdmobBanner();
		Main.showStartappAd();
	}

	/**
	 * Pauses the race under the pause panel.
	 */
	public static void back() {
		Main.sceneName = "Paused";
		Main.context.onPauseGame();
		show(pausePanel, true);
		Main.showAdmobBanner();
	}

	private static void show(Entity[] panel, boolean visible) {
		for(Entity entity : panel){
			entity.setVisible(visible);
		}
	}
}
