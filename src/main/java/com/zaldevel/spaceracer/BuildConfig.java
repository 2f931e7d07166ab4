package com.zaldevel.spaceracer;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
