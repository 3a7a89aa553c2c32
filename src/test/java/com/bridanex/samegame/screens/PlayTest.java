/*
 * Plays whole games through Headless, tapping screen points and pressing keys frame by frame, and
 * checks the board, score, sounds and service calls that each feature leaves. board fixes a known
 * EASY position, tapBall turns a cell into its on-screen centre, and settle renders until opoz
 * clears. The Headless log and input statics are shared by every test, so each test clears the log
 * or reads it by position.
 */
package com.bridanex.samegame.screens;

import static com.bridanex.samegame.screens.Headless.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.BufferUtils;
import com.bridanex.samegame.Samegame;

/** The game played through the menu as a player would, one test a feature. */
public class PlayTest {

	/** EASY board of checkers in kinds 0 to 2 with no move but column 0 and (1, 0), all of kind 3. */
	static GameScreen board(Samegame game) {
		GameScreen g = game.gameScreen;
		for (int i = 0; i < g.mx; i++)
			for (int j = 0; j < g.my; j++)
				g.plansza[i][j] = i == 0 || i == 1 && j == 0 ? 3 : (i + 2 * j) % 3;
		return g;
	}

	static void tapBall(Samegame game, int i, int j) {
		GameScreen g = game.gameScreen;
		// Offset, plus whole cells, plus half a cell. With offset 10 and side 40, i = 2 taps x =
		// 10 + 80 + 20 = 110.
		tap(game, g.przes_x + g.ballz_size * i + g.ballz_size / 2, g.przes_y + g.ballz_size * j + g.ballz_size / 2);
	}

	static void settle(GameScreen g) {
		// Stops once opoz clears. 300 frames is ten seconds at the headless 30 frames a second;
		// past that, the assertion fails.
		for (int n = 0; n < 300 && g.opoz; n++)
			g.game.render();
		assertFalse(g.opoz);
	}

	@Test
	public void startFadesTheSplashIntoTheMenuWithMusic() {
		log.clear();
		Samegame game = new Samegame(new Phone());
		game.create();
		SplashScreen splash = (SplashScreen) game.getScreen();
		game.render();
		assertTrue(splash.alpha > 0);
		until(game, game.menuScreen);
		assertTrue(splash.alpha < 0);
		assertTrue(log.contains("music.wav play"));
		assertNotNull(game.gameScreen.obj[6]);
	}

	@Test
	public void menuItemsOpenTheirPages() {
		Samegame game = start();
		// x 10 at PLAY's height misses the item, so the page stays 0.
		tap(game, 10, 275);
		assertEquals(0, game.menuScreen.submenu);
		tap(game, 295, 275);
		assertEquals(1, game.menuScreen.submenu);
		// Set back by hand, so the main page's other items can be tapped directly.
		game.menuScreen.submenu = 0;
		tap(game, 300, 197);
		assertEquals(10, game.menuScreen.submenu);
		tap(game, 10, 10);
		assertEquals(0, game.menuScreen.submenu);
		log.clear();
		tap(game, 300, 147);
		tap(game, 300, 97);
		assertEquals(Arrays.asList("tap.wav play", "OpenFeint", "tap.wav play", "goToMarket 0"), log);
	}

	@Test
	public void togglesPauseTheMusicAndSilenceTheSounds() {
		Samegame game = start();
		// x 250 on the top row toggles the music and x 300 the sounds. Each music tap leaves pause
		// or play as the last log entry.
		tap(game, 250, 456);
		assertEquals("music.wav pause", log.get(log.size() - 1));
		tap(game, 250, 456);
		assertEquals("music.wav play", log.get(log.size() - 1));
		tap(game, 300, 456);
		log.clear();
		tap(game, 295, 275);
		assertEquals(1, game.menuScreen.submenu);
		// With sounds off, opening PLAY logs no tap.wav.
		assertTrue(log.isEmpty());
		tap(game, 300, 456);
		assertTrue(game.menuScreen.sfo);
	}

	@Test
	public void difficultiesDealTheirBoards() {
		// Columns, rows and number of kinds for difficulties 0, 1 and 2.
		int[][] sizes = { { 6, 8, 4 }, { 8, 10, 5 }, { 10, 12, 5 } };
		for (int d = 0; d < 3; d++) {
			GameScreen g = play(d).gameScreen;
			assertArrayEquals(sizes[d], new int[] { g.mx, g.my, g.ballz });
			assertEquals(0, g.score);
			assertEquals(0, g.level);
			boolean[] seen = new boolean[g.ballz];
			for (int i = 0; i < g.mx; i++)
				for (int j = 0; j < g.my; j++)
					seen[g.plansza[i][j]] = true;
			for (boolean kind : seen)
				assertTrue(kind);
		}
	}

	@Test
	public void aMoveRemovesTheGroupAndScores() {
		Samegame game = play(0);
		GameScreen g = board(game);
		// (3, 3) has no same-kind neighbour on this board, so the board keeps all 48 balls.
		tapBall(game, 3, 3);
		assertEquals("nomatch.wav play", log.get(log.size() - 1));
		assertEquals(48, g.ile_ball);
		tapBall(game, 0, 5);
		assertTrue(log.contains("tap.wav play"));
		// The nine-ball group scores 64, which is (9 - 1) squared; 48 balls drop to 39.
		assertEquals(64, g.score);
		assertEquals(39, g.ile_ball);
		assertEquals(10, g.plansza[1][0]);
		assertTrue(g.peff[8]);
	}

	@Test
	public void settlingDropsBallsAndClosesColumns() {
		Samegame game = play(0);
		GameScreen g = board(game);
		int[] column1 = g.plansza[1].clone();
		// Column 0 empties whole and (1, 0) goes. Old column 1 moves left and one row down: its
		// row j + 1 becomes row j of column 0, its top turns to 10, and the last column is left
		// empty.
		tapBall(game, 0, 0);
		settle(g);
		for (int j = 0; j < 7; j++)
			assertEquals(column1[j + 1], g.plansza[0][j]);
		assertEquals(10, g.plansza[0][7]);
		assertEquals(10, g.plansza[5][0]);
	}

	@Test
	public void noMoveUnderTheTargetCompletesTheLevel() {
		Samegame game = play(0);
		GameScreen g = game.gameScreen;
		for (int[] column : g.plansza)
			Arrays.fill(column, 10);
		// Only the pair at (0, 0) and (0, 1) can go. After it, kind 1 falls beside kind 2 and two
		// unmatched balls remain.
		g.plansza[0][0] = g.plansza[0][1] = 0;
		g.plansza[0][2] = 1;
		g.plansza[1][0] = 2;
		tapBall(game, 0, 0);
		settle(g);
		assertTrue(g.levelComplete);
		assertTrue(log.contains("level.wav play"));
		tap(game, 10, 10);
		assertEquals(1, g.level);
		// The next level starts with a full 48-ball board, the score at 1 from the pair, and no
		// empty cell.
		assertEquals(1, g.score);
		assertEquals(48, g.ile_ball);
		for (int i = 0; i < g.mx; i++)
			for (int j = 0; j < g.my; j++)
				assertTrue(g.plansza[i][j] < 10);
	}

	@Test
	public void noMoveAtTheTargetEndsTheGame() {
		Samegame game = start();
		// Native bytes in use before the game, so the final check shows the round trip through
		// game over leaves them unchanged.
		long batches = BufferUtils.getAllocatedBytesUnsafe();
		GameScreen g = board(play(game, 0));
		// (1, 0) belongs to the nine-ball kind-3 group, so this clears it and leaves 39 balls with
		// no move.
		tapBall(game, 1, 0);
		settle(g);
		assertTrue(log.contains("over.wav play"));
		until(game, game.overScreen);
		assertTrue(log.contains("sendScore 64 0"));
		tap(game, 10, 10);
		until(game, game.menuScreen);
		assertEquals(batches, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void menuKeyUndoesTheLastMove() {
		Samegame game = play(0);
		GameScreen g = board(game);
		// Deep copy, so later moves cannot change the saved columns.
		int[][] before = Arrays.stream(g.plansza).map(int[]::clone).toArray(int[][]::new);
		tapBall(game, 0, 0);
		settle(g);
		press(game, Keys.MENU);
		assertArrayEquals(before, g.plansza);
		assertEquals(0, g.score);
		assertEquals(48, g.ile_ball);
	}

	@Test
	public void backLeavesTheGameThenQuits() {
		Samegame game = play(0);
		press(game, Keys.BACK);
		until(game, game.menuScreen);
		Application app = Gdx.app;
		// A logging Application takes the second Back, so its exit call lands in the log instead
		// of ending the run; the real one is put back after.
		Gdx.app = proxy(Application.class, "app");
		press(game, Keys.BACK);
		Gdx.app = app;
		assertTrue(log.contains("app exit"));
	}

	@Test
	public void adsShowInTheGameNotTheMenu() {
		Samegame game = play(0);
		assertTrue(game.reklama);
		assertEquals(Arrays.asList("TapForTap true", "showAds false"), log.subList(3, 5));
		assertEquals(Arrays.asList("TapForTap false", "showAds true"), log.subList(log.size() - 2, log.size()));
	}

}
