/*
 * Maps the pointer's screen position to a 320 by 480 space whose y grows upward.
 */
package com.bridanex.samegame.helpers;

import com.badlogic.gdx.Gdx;

public class ZInput {

	public static float X() {
		return (Gdx.input.getX()) / (Gdx.graphics.getWidth() * 1f) * 320f;
	}

	public static float Y() {
		return 480f - (Gdx.input.getY()) / (Gdx.graphics.getHeight() * 1f) * 480f;
	}
	
}
