/*
 * Shared constants: the 480x800 camera size, a preferences file name, and the subject and body
 * text used for sharing.
 */
package com.zaldevel.spaceracer;

public interface GameConstants {
	int CAMERA_WIDTH = 480;
	int CAMERA_HEIGHT = 800;

	String PREFS_NAME = "DataFile";
	String EMAIL_SUBJECT = "Space Race(Android Game)";
	String EMAIL_MESSAGE = " playing \"Space Race\" on Android. \n"
			+ "https://play.google.com/store/apps/details?id=com.zaldevel.spaceracer";
}
