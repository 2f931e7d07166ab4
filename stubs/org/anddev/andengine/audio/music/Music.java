// Stand-in for AndEngine's Music.
package org.anddev.andengine.audio.music;

public class Music extends org.anddev.andengine.audio.BaseAudioEntity {}
