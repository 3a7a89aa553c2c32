package com.bridanex.samegame.screens;

import static com.bridanex.samegame.screens.Headless.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.samegame.add.Bfonts;
import com.bridanex.samegame.helpers.Collision;

/** The rules that play rests on. */
public class RulesTest {

	@Test
	public void fallingFillsStackedHolesAndClosesAdjacentEmptyColumns() {
		// A screen with no game, enough to run falldown on a hand-set board.
		GameScreen g = new GameScreen(null);
		g.mx = 6;
		g.my = 8;
		int[] empty = { 10, 10, 10, 10, 10, 10, 10, 10 };
		// Column 0 has holes at rows 1 and 2, and columns 2 and 3 are empty. After falldown,
		// column 0 packs to six balls and columns 4 and 5 move two places left.
		int[][] before = { { 0, 10, 10, 1, 2, 0, 1, 2 }, { 1, 2, 0, 1, 2, 0, 1, 2 }, empty, empty,
				{ 2, 0, 1, 2, 0, 1, 2, 0 }, { 0, 1, 2, 0, 1, 2, 0, 1 } };
		for (int i = 0; i < 6; i++)
			System.arraycopy(before[i], 0, g.plansza[i], 0, 8);
		g.falldown();
		int[][] after = new int[6][];
		for (int i = 0; i < 6; i++)
			after[i] = Arrays.copyOf(g.plansza[i], 8);
		assertArrayEquals(new int[][] { { 0, 1, 2, 0, 1, 2, 10, 10 }, before[1], before[4], before[5], empty, empty },
				after);
	}

	@Test
	public void theTargetSplitsCompleteFromOverAndStopsPastLevel30() {
		GameScreen g = play(0).gameScreen;
		for (int[] column : g.plansza)
			Arrays.fill(column, 10);
		// Nine balls on rows 0 and 1 where no two neighbours share a kind. Nine left ends the game
		// at level 0 on EASY; after one is removed, eight complete the level.
		for (int n = 0; n < 9; n++)
			g.plansza[n % 6][n / 6] = (n % 6 + 2 * (n / 6)) % 3;
		g.check_level();
		assertTrue(g.gameEnd);
		assertFalse(g.levelComplete);
		g.gameEnd = false;
		g.plansza[2][1] = 10;
		g.check_level();
		assertTrue(g.levelComplete);
		assertFalse(g.gameEnd);
		// Level 50 still gives ile_zball 1.
		g.level = 50;
		g.initGame(0);
		assertEquals(1, g.ile_zball);
	}

	@Test
	public void collisionLeavesEveryEdgeOutside() {
		Sprite s = new Sprite();
		s.setBounds(10, 20, 30, 40);
		// Bounds run from x 10 to 40 and y 20 to 60. A point one inside counts; a point on any
		// edge does not.
		assertTrue(Collision.boxS(s, 11, 21));
		assertFalse(Collision.boxS(s, 10, 30));
		assertFalse(Collision.boxS(s, 40, 30));
		assertFalse(Collision.boxS(s, 20, 20));
		assertFalse(Collision.boxS(s, 20, 60));
	}

	@Test
	public void fadeInReportsOnceAndFadeOutKeepsReporting() {
		ExtendScreen s = new ExtendScreen();
		// fadeIn is true only on the call that finishes, then false again with alpha held at 1.
		// fadeOut, once finished, keeps returning true.
		assertFalse(s.fadeIn(0.2f));
		assertTrue(s.fadeIn(0.2f));
		assertFalse(s.fadeIn(0.2f));
		assertEquals(1f, s.alpha, 0f);
		s.fadeout = true;
		assertFalse(s.fadeOut(0.2f));
		assertTrue(s.fadeOut(0.2f));
		assertTrue(s.fadeOut(0.2f));
	}

	@Test
	public void textIsHitWhereItsAlignmentDrewIt() {
		// start puts the placeholder font into Bfonts.
		start();
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		String[] aligns = { "LEFT", "CENTER", "RIGHT" };
		int[] x = { 5, 160, 315 };
		for (int a = 0; a < 3; a++) {
			// PLAY is drawn across 0 to 320 with its top at 280. x 5, 160 and 315 hit only under
			// the matching alignment, and y 281, just above the top, misses.
			Bfonts.render(batch, "PLAY", 0, 280, 320, aligns[a]);
			for (int h = 0; h < 3; h++)
				assertEquals(aligns[a] + " at " + x[h], a == h, Bfonts.overRect(x[h], 275));
			assertFalse(Bfonts.overRect(x[a], 281));
		}
		batch.end();
	}

}
