package com.bridanex.samegame.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.samegame.screens.MenuScreen;

public class AudioModule {

	// 0 tap, 1 no match, 2 level complete, 3 game over
	public static Sound[] sfx;
	public static Music mmain;
	// Its sfo is the sound toggle.
	public static MenuScreen menu;

	/**
	 * menu and sfx are set only in splashLoaded; a call before that throws NullPointerException.
	 */
	public static void playSFX(int i) {
		if (menu.sfo)
			sfx[i].play();
	}

	public static void playMmain() {
		mmain.setLooping(true);
		mmain.play();
	}

	/**
	 * Music.pause keeps the position, so playMmain resumes from there.
	 */
	public static void pauseMmain() {
		mmain.pause();
	}

}
