// Stand-in for AndEngine's Sound.
package org.anddev.andengine.audio.sound;

public class Sound extends org.anddev.andengine.audio.BaseAudioEntity {}
