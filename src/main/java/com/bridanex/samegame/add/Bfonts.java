package com.bridanex.samegame.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts {

	public static BitmapFont font;

	// The rectangle covered by the text of the latest render call.
	static float left, right, top, bottom;

	/**
	 * Draws text with its top at y, aligned "LEFT", "CENTER" or "RIGHT" in the band x to x + width.
	 */
	public static void render(SpriteBatch batch, String text, float x, float y, float width, String align) {
		GlyphLayout layout = draw(font, batch, text, x, y, width, align);
		// Any align other than LEFT or RIGHT counts as center, as in draw. Width 320 and text 40
		// wide centered give left 0 + 280 * 0.5 = 140.
		left = x + (width - layout.width) * ("LEFT".equals(align) ? 0f : "RIGHT".equals(align) ? 1f : 0.5f);
		right = left + layout.width;
		top = y;
		// The text hangs down from y, so bottom lies below top.
		bottom = y - layout.height;
	}

	static GlyphLayout draw(BitmapFont font, SpriteBatch batch, String text, float x, float y, float width,
			String align) {
		int halign = "LEFT".equals(align) ? Align.left : "RIGHT".equals(align) ? Align.right : Align.center;
		return font.draw(batch, text, x, y, width, halign, false);
	}

	/**
	 * All four edges are outside, and only the latest render call's text is tested.
	 */
	public static boolean overRect(float x, float y) {
		return x > left && x < right && y > bottom && y < top;
	}

}
