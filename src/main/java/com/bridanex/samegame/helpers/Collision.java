/*
 * Reports whether a point lies strictly inside a sprite's box; a point on any edge counts as
 * outside and gives false.
 */
package com.bridanex.samegame.helpers;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Collision {

	public static boolean boxS(Sprite klocek, float x, float y) {

		if (x >= klocek.getX() + klocek.getWidth())
			return false;
		if (x <= klocek.getX())
			return false;
		if (y >= klocek.getY() + klocek.getHeight())
			return false;
		if (y <= klocek.getY())
			return false;

		return true;

	}

}
