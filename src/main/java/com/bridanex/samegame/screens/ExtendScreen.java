/*
 * Holds the fade state that screens share: fadeIn raises alpha to 1 at speedFade per second and
 * returns true only on the frame it finishes, while fadeOut lowers alpha and returns true once it
 * drops below zero.
 */
package com.bridanex.samegame.screens;

public class ExtendScreen {
	boolean button;

	public float alpha, speedFade = 3f;

	public boolean fadein, fadeout;

	public ExtendScreen() {
		init_fade();
	}

	public void init_fade() {
		fadeout = false;
		fadein = true;
		alpha = 0f;
	}

	public boolean fadeIn(float delta) {
		boolean temp = false;
		if (fadein) {
			fadeout = false;
			alpha += speedFade * delta;
			if (alpha > 1f) {
				fadein = false;
				alpha = 1f;
				temp = true;
			}
		}
		return temp;
	}

	public boolean fadeOut(float delta) {
		boolean temp = false;
		if (fadeout) {
			fadein = false;
			alpha -= speedFade * delta;
			// fadeout stays set, so each later call keeps lowering alpha and returns true again.
			if (alpha < 0f) {
				temp = true;
			}
		}
		return temp;
	}

}
