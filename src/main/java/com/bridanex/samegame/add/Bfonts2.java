/*
 * Draws text in a second font with the same alignment as Bfonts, but records no hit rectangle.
 */
package com.bridanex.samegame.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Bfonts2 {

	public static BitmapFont font;

	public static void render(SpriteBatch batch, String text, float x, float y, float width, String align) {
		Bfonts.draw(font, batch, text, x, y, width, align);
	}

}
