/*
 * Plays a tile-matching puzzle on a grid of coloured balls, where tapping a ball with a
 * same-coloured neighbour removes its whole connected group. render draws the board each frame and
 * turns a tap into a flood fill through check, which sets opoz so that gravity waits. Once every
 * particle effect has finished, falldown drops the balls and przesun closes empty columns, then
 * check_level chooses between playing on, level complete and game over. The menu calls firstInit
 * and then initGame, which sizes the grid for the difficulty, fills it and shows this screen. The
 * board, score and loop counters are fields that all these methods share.
 */
package com.bridanex.samegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.bridanex.samegame.Samegame;
import com.bridanex.samegame.add.AudioModule;
import com.bridanex.samegame.add.Bfonts;
import com.bridanex.samegame.add.Bfonts2;
import com.bridanex.samegame.add.IntToString;
import com.bridanex.samegame.helpers.Collision;
import com.bridanex.samegame.helpers.XSRandom;
import com.bridanex.samegame.helpers.ZInput;

import java.util.Random;

public class GameScreen extends ExtendScreen implements Screen {
	SpriteBatch spriteBatch;
	Samegame game;

	Random rand = new XSRandom(System.nanoTime());

	public int score;
	boolean levelComplete;

	boolean gameEnd;

	boolean backToMenu;

	/**
	 * Scratch flag reused by render, check_level, przesun and falldown; each sets it before
	 * reading it.
	 */
	boolean now;
	boolean touch;

	float y, x;
	public Texture background;

	int ballz;
	int ballz_size;

	public int tscore;

	public Array<ParticleEmitter> emitters;
	boolean[] peff;

	int s_diff;
	int level;
	int mx;
	int my;
	int tlevel;
	int ile, ile2;
	int ile_ball;
	int ile_zball;
	int undoScore;
	int undoile_ball;
	/**
	 * Loop counters are fields, so each method keeps its own set: render uses idx and idx2, the
	 * board passes use idx3 to idx5, init_particle uses idx7 and the undo copies use idx8 and
	 * idx9. render's grid loop calls copyBoard and check, so those must never touch idx or idx2.
	 */
	int idx, idx2, idx3, idx4, idx5, idx6, idx7, idx8, idx9;

	/**
	 * True from a removal until all 20 effects are complete; it blocks taps and then lets gravity
	 * and the level check run once.
	 */
	boolean opoz;

	int przes_x;
	int przes_y;

	/**
	 * Per level, the balls left must number fewer than this value to complete it: level 0 needs
	 * under 9 left, and from index 16 on the board must be cleared.
	 */
	int[] dlevel;

	/**
	 * obj[0] to obj[ballz-1] draw the balls; obj[6] is sized to two cells and drawn as the
	 * backdrop tile under each 2x2 block.
	 */
	int obji = 7;
	public Sprite[] obj = new Sprite[obji];

	/**
	 * Indexed [column][row] with row 0 drawn lowest; 10 marks an empty cell. Size 12 fits the
	 * largest grid, 10 by 12, and planszaUndo holds a single snapshot.
	 */
	int[][] plansza = new int[12][12];
	int[][] planszaUndo = new int[12][12];

	public GameScreen(Samegame game) {
		dlevel = new int[] { 9, 8, 7, 6, 5, 5, 5, 4, 4, 4, 3, 3, 3, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		effect = new ParticleEffect[20];
		peff = new boolean[20];
		this.game = game;
	}

	public ParticleEffect[] effect;

	/**
	 * Must run before firstInit or render, both of which call methods on every slot.
	 */
	public void finit_particle() {
		for (idx = 0; idx < 20; idx++) {
			effect[idx] = new ParticleEffect();
		}
	}

	/**
	 * Takes the first free slot; when all 20 are busy the burst is skipped. Slot i always plays
	 * emitters.get(i), so emitters needs at least 20 entries.
	 */
	void init_particle(int x, int y) {
		for (idx7 = 0; idx7 < 20; idx7++) {
			if (peff[idx7] == false)
				break;
		}
		if (idx7 < 20) {
			peff[idx7] = true;
			effect[idx7].getEmitters().clear();
			effect[idx7].getEmitters().add(emitters.get(idx7));
			effect[idx7].setPosition(x, y);
			effect[idx7].start();
		}
	}

	/**
	 * Starts a new run at level 0 with the given difficulty and a zero score, and frees all effect
	 * slots; call it before initGame.
	 */
	public void firstInit(int difficult) {
		level = 0;
		s_diff = difficult;
		score = 0;

		for (idx = 0; idx < 20; idx++) {
			effect[idx].getEmitters().clear();
			peff[idx] = false;
		}

	}

	/**
	 * Difficulty 0 gives 6x8 cells of 50 px with 4 colours, 1 gives 8x10 cells of 40 px with 5
	 * colours, and 2 gives 10x12 cells of 32 px with 5 colours. For example, the hard grid spans
	 * 320 px across and 75+384=459 px up.
	 */
	public void initGame(int slevel) {
		if (s_diff == 0) {
			mx = 6;
			my = 8;
			ballz = 4;

			for (idx = 0; idx < obji; idx++) {
				ballz_size = 50;
				obj[idx].setSize(ballz_size, ballz_size);
				przes_x = 10;
				przes_y = 60;
			}

			obj[6].setSize(ballz_size * 2, ballz_size * 2);
		} else if (s_diff == 1) {
			mx = 8;
			my = 10;
			ballz = 5;

			for (idx = 0; idx < obji; idx++) {
				ballz_size = 40;
				obj[idx].setSize(ballz_size, ballz_size);
				przes_x = 0;
				przes_y = 60;
			}

			obj[6].setSize(ballz_size * 2, ballz_size * 2);
		} else if (s_diff == 2) {
			mx = 10;
			my = 12;
			ballz = 5;

			for (idx = 0; idx < obji; idx++) {
				ballz_size = 32;
				obj[idx].setSize(ballz_size, ballz_size);
				przes_x = 0;
				przes_y = 75;
			}

			obj[6].setSize(ballz_size * 2, ballz_size * 2);
		}

		ile_ball = mx * my;
		tlevel = level;
		// Caps the index at 30 so that dlevel stays in range for any later level.
		if (tlevel > 30) {
			tlevel = 30;
		}
		ile_zball = dlevel[tlevel];

		for (idx = 0; idx < mx; idx++)
			for (idx2 = 0; idx2 < my; idx2++) {
				plansza[idx][idx2] = rand.nextInt(ballz);
			}
		// Snapshots the fresh board so that an undo before the first move restores it.
		copyBoard();
		levelComplete = false;
		gameEnd = false;

		backToMenu = false;
		opoz = false;

		// setScreen hides and re-shows this screen even when it is already current: hide disposes
		// the batch, show makes a new one and the fade restarts. render calls this only after
		// spriteBatch.end().
		game.setScreen(game.gameScreen);

	}

	/**
	 * Saves the board, score and ball count before each removal for a one-step undo; the next move
	 * overwrites the snapshot.
	 */
	void copyBoard() {
		for (idx8 = 0; idx8 < mx; idx8++)
			for (idx9 = 0; idx9 < my; idx9++) {
				planszaUndo[idx8][idx9] = plansza[idx8][idx9];
			}
		undoScore = score;
		undoile_ball = ile_ball;
	}

	void undoBoard() {
		for (idx8 = 0; idx8 < mx; idx8++)
			for (idx9 = 0; idx9 < my; idx9++) {
				plansza[idx8][idx9] = planszaUndo[idx8][idx9];
			}
		score = undoScore;
		ile_ball = undoile_ball;
	}

	/**
	 * Caps delta at 1/30 s so that a slow frame advances fades and particles by at most one 30 fps
	 * step. Each frame then draws, handles a tap, plays effects, applies gravity once the effects
	 * end, and runs the fades.
	 */
	@Override
	public void render(float delta) {
		// Delta override
		if (delta > 1f / 30f)
			delta = 1f / 30f;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		touch = Gdx.input.justTouched();

		spriteBatch.begin();
		spriteBatch.setColor(1f, 1f, 1f, alpha);

		spriteBatch.draw(background, 0, 0, 320, 480);

		// Sprite colours pick up alpha only while a fade runs; afterwards they keep the last value
		// set.
		if (fadein || fadeout) {
			for (idx = 0; idx < obji; idx++)
				obj[idx].setColor(1, 1, 1, alpha);

		}
		// Each obj[6] covers a 2x2 block of cells, so mx/2 by my/2 copies tile the grid.
		for (idx = 0; idx < mx / 2; idx++)
			for (idx2 = 0; idx2 < my / 2; idx2++) {
				obj[6].setPosition(przes_x + ballz_size * idx * 2,
						przes_y + ballz_size * idx2 * 2);
				obj[6].draw(spriteBatch);
			}

		for (idx = 0; idx < mx; idx++)
			for (idx2 = 0; idx2 < my; idx2++) {
				if (plansza[idx][idx2] < 10) {
					obj[plansza[idx][idx2]].setPosition(przes_x + ballz_size
							* idx, przes_y + ballz_size * idx2);
					obj[plansza[idx][idx2]].draw(spriteBatch);

					// A tap counts only while no level-complete banner is up and no removal is
					// still playing.
					if (touch
							&& Collision.boxS(obj[plansza[idx][idx2]], x, y)
							&& levelComplete == false && opoz == false) {

						// A ball is removed only if one of its four neighbours has the same
						// colour; a lone ball just plays a different sound.
						now = false;

						if (idx - 1 >= 0) {
							if (plansza[idx][idx2] == plansza[idx - 1][idx2]) {
								now = true;

							}
						}

						if (idx + 1 < mx) {
							if (plansza[idx][idx2] == plansza[idx + 1][idx2]) {
								now = true;

							}
						}
						if (idx2 - 1 >= 0) {
							if (plansza[idx][idx2] == plansza[idx][idx2 - 1]) {
								now = true;

							}
						}
						if (idx2 + 1 < my) {
							if (plansza[idx][idx2] == plansza[idx][idx2 + 1]) {
								now = true;

							}
						}

						if (now) {
							// copyBoard runs before check so that undo brings back the board as it
							// was before this move.
							copyBoard();
							AudioModule.playSFX(0);
							tscore = 0;
							check(idx, idx2, plansza[idx][idx2]);
							// A group of n balls scores (n-1)^2: removing 4 adds 9, and removing 2
							// adds 1.
							score = score + (tscore - 1) * (tscore - 1);
						} else {
							AudioModule.playSFX(1);
						}
					}
				}
			}

		Bfonts2.font.getData().setScale(0.45f);
		Bfonts2.font.setColor(1, 1, 1, alpha);
		Bfonts2.render(spriteBatch,
				"Score:" + IntToString.conv(score),
				5, 480 - 1, 310, "LEFT");
		Bfonts2.render(spriteBatch,
				"Balls:" + IntToString.conv(ile_zball) + "/"
						+ IntToString.conv(ile_ball),
				5 + 10, 480 - 1, 320, "CENTER");
		Bfonts2.render(spriteBatch,
				"Level:" + IntToString.conv(level + 1), 5,
				480 - 1, 310, "RIGHT");

		if (levelComplete) {

			Bfonts.font.getData().setScale(0.65f);
			Bfonts.font.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, "LEVEL\nCOMPLETE", 0, 350,
					320, "CENTER");
			Bfonts2.render(spriteBatch, "TAP TO CONTINUE!", 5,
					180, 310, "CENTER");
		}

		for (idx = 0; idx < 20; idx++) {
			effect[idx].draw(spriteBatch, delta);
		}

		spriteBatch.end();

		ile = 0;
		// Counting the complete effects also frees their slots for reuse.
		for (idx = 0; idx < 20; idx++)
			if (effect[idx].isComplete()) {
				peff[idx] = false;
				ile++;
			}

		// Gravity and the level check wait until every slot is idle, then run only once because
		// opoz is cleared.
		if (opoz && ile == 20) {
			opoz = false;
			falldown();

			check_level();

		}

		// check_level clears touch when it sets levelComplete, so the tap that ended the level
		// does not also skip past its banner.
		if (levelComplete) {
			if (touch) {
				level++;
				initGame(level);
			}
		}

		fadeIn(delta);
		// Whichever flag was set before the fade-out decides between the over screen and the menu.
		if (fadeOut(delta)) {
			if (gameEnd)
				game.setScreen(game.overScreen);
			if (backToMenu)
				game.setScreen(game.menuScreen);
		}

		// Menu and Home both trigger undo; held keys repeat it each frame, which restores the same
		// snapshot.
		if ((Gdx.input.isKeyPressed(Keys.MENU)) || (Gdx.input.isKeyPressed(Keys.HOME))) {
			undoBoard();
		}

		// The fadeout check stops a held Back key from restarting the exit on every frame.
		if ((Gdx.input.isKeyPressed(Keys.BACK)) && fadeout == false) {
			AudioModule.playSFX(0);
			backToMenu = true;
			fadeout = true;
		}

	}

	/**
	 * Counts the balls left, then looks for any ball with a same-coloured neighbour; empty cells
	 * are skipped and never equal a colour. With no move left, fewer than ile_zball balls
	 * completes the level; otherwise the game ends with a fade-out.
	 */
	public void check_level() {

		ile = 0;
		for (idx3 = 0; idx3 < mx; idx3++)
			for (idx4 = 0; idx4 < my; idx4++) {
				if (plansza[idx3][idx4] != 10)
					ile++;
			}

		now = false;

		for (idx3 = 0; idx3 < mx; idx3++)
			for (idx4 = 0; idx4 < my; idx4++) {

				if (plansza[idx3][idx4] != 10) {
					if (idx3 - 1 >= 0) {
						if (plansza[idx3][idx4] == plansza[idx3 - 1][idx4]) {
							now = true;

						}
					}

					if (idx3 + 1 < mx) {
						if (plansza[idx3][idx4] == plansza[idx3 + 1][idx4]) {
							now = true;

						}
					}

					if (idx4 - 1 >= 0) {
						if (plansza[idx3][idx4] == plansza[idx3][idx4 - 1]) {
							now = true;

						}
					}
					if (idx4 + 1 < my) {
						if (plansza[idx3][idx4] == plansza[idx3][idx4 + 1]) {
							now = true;

						}
					}
				}
			}

		if (!now) {
			if (ile < ile_zball) {
				levelComplete = true;
				
				touch=false;
				AudioModule.playSFX(2);			
			} else {

				AudioModule.playSFX(3);
				gameEnd = true;
				fadeout = true;
			}
		}

	}

	/**
	 * Shifts columns left over each column whose bottom cell is empty, which after falldown means
	 * the whole column is empty, and fills the right end with empty columns. One pass can leave a
	 * gap where empty columns sit side by side, so the method recurses until filled columns plus
	 * trailing empty columns equal mx. Example with mx 4 and columns B E E B: one pass gives B E B
	 * E, and since 2 plus 1 is not 4, the next pass gives B B E E.
	 */
	public void przesun() {

		for (idx3 = 0; idx3 < mx; idx3++) {
			if (plansza[idx3][0] == 10) {

				for (idx4 = idx3; idx4 < mx - 1; idx4++)
					for (idx5 = 0; idx5 < my; idx5++) {
						plansza[idx4][idx5] = plansza[idx4 + 1][idx5];

					}
				for (idx5 = 0; idx5 < my; idx5++)
					plansza[mx - 1][idx5] = 10;
			}
		}

		ile = 0;
		ile2 = 0;
		for (idx3 = 0; idx3 < mx; idx3++) {
			if (plansza[idx3][0] != 10)
				ile++;
		}

		idx4 = mx - 1;
		now = true;
		while (now) {
			if (plansza[idx4][0] == 10) {
				ile2++;
			} else {
				now = false;
			}
			idx4--;
			if (idx4 < 0)
				now = false;

		}

		if (ile + ile2 != mx) {
			przesun();
		}

	}

	/**
	 * In each column with gaps below its top empties, one pass moves the balls down a step past
	 * each empty cell, and idx3 is pulled back so that the same column is redone until its balls
	 * sit contiguous from row 0. przesun then closes the empty columns. Example with my 4 and
	 * column 5 E 3 E: 2 balls and 1 top empty, and 2 is not 3, so a pass gives 5 3 E E; the rerun
	 * then finds 2 equals 4 minus 2.
	 */
	public void falldown() {

		for (idx3 = 0; idx3 < mx; idx3++) {
			ile = 0;

			for (idx4 = 0; idx4 < my; idx4++) {
				if (plansza[idx3][idx4] != 10)
					ile++;
			}

			if (ile != my) {

				now = true;
				ile2 = 0;
				idx4 = my - 1;
				while (now) {
					if (plansza[idx3][idx4] == 10) {
						ile2++;
					} else {
						now = false;
					}
					idx4--;
					if (idx4 < 0)
						now = false;

				}

				if (ile != my - ile2) {
					for (idx4 = 0; idx4 < my; idx4++) {
						if (plansza[idx3][idx4] == 10) {

							for (idx5 = idx4; idx5 < my; idx5++) {
								if (idx5 < my - 1) {
									plansza[idx3][idx5] = plansza[idx3][idx5 + 1];
								}
							}
							plansza[idx3][my - 1] = 10;

						}
					}
					idx3--;
				}
			}
		}

		przesun();
	}

	/**
	 * Flood fill from one cell: it marks the cell empty before visiting the neighbours, so no cell
	 * is counted twice. Each cell adds one to tscore, takes one from ile_ball and starts a burst
	 * at its centre. Recursion depth can reach the cell count, at most 120.
	 */
	public void check(int x, int y, int to) {
		plansza[x][y] = 10;
		tscore++;
		ile_ball--;
		opoz = true;

		init_particle(przes_x + ballz_size * x + ballz_size / 2, przes_y
				+ ballz_size * y + ballz_size / 2);

		if (x - 1 >= 0) {
			if (to == plansza[x - 1][y]) {
				check(x - 1, y, to);
			}
		}

		if (x + 1 < mx) {
			if (to == plansza[x + 1][y]) {
				check(x + 1, y, to);
			}
		}
		if (y - 1 >= 0) {
			if (to == plansza[x][y - 1]) {
				check(x, y - 1, to);
			}
		}
		if (y + 1 < my) {
			if (to == plansza[x][y + 1]) {
				check(x, y + 1, to);
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// The menu's show passes the opposite values to these two calls.
		game.actionResolver.TapForTap(false);
		game.actionResolver.showAds(true);

		fadein = true;
		fadeout = false;
		alpha = 0f;

		// A new batch is made every time the screen is shown; hide disposes it.
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,
				320, 480);

	}

	@Override
	public void hide() {
		// Disposes the batch made in show.
		spriteBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
