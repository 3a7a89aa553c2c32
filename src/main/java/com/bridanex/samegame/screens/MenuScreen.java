/*
 * Draws the title menu and turns taps into actions: submenu 0 is the main list, 1 picks a
 * difficulty and 10 shows the help text. Choosing a difficulty stores opcja and starts a fade-out;
 * when fadeOut reports its end, the game screen is set up through firstInit and then initGame. Two
 * toggle icons in the top-right corner show on every page: one flips sfo, and the other flips mso
 * and pauses or plays the main music.
 */
package com.bridanex.samegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.samegame.Samegame;
import com.bridanex.samegame.add.AudioModule;
import com.bridanex.samegame.add.Bfonts;
import com.bridanex.samegame.add.Bfonts2;
import com.bridanex.samegame.helpers.Collision;
import com.bridanex.samegame.helpers.ZInput;

public class MenuScreen extends ExtendScreen implements Screen {

	SpriteBatch spriteBatch;
	Samegame game;

	public Texture background;

	float x;
	float y;
	boolean touch;
	/**
	 * Difficulty picked in submenu 1 and read when the fade-out ends; its values 0 to 2 go
	 * straight to firstInit.
	 */
	int opcja;

	int submenu;
	int yy;

	public Sprite ms1, ms2;
	public Sprite sf1, sf2;
	public boolean mso, sfo;

	public MenuScreen(Samegame game) {
		this.game = game;
	}

	/**
	 * Caps delta at 1/30 s as the game screen does, then draws the current page with its taps,
	 * followed by the two toggles.
	 */
	@Override
	public void render(float delta) {

		if (delta > 1f / 30f)
			delta = 1f / 30f;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		touch = Gdx.input.justTouched();
		spriteBatch.begin();

		spriteBatch.setColor(1f, 1f, 1f, alpha);

		spriteBatch.draw(background, 0, 0, 320, 480);

		// main
		if (submenu == 0) {

			yy = 280;
			Bfonts.font.getData().setScale(1f);
			Bfonts.font.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, "PLAY", 0, yy, 310, "RIGHT");
			// Each hit test sits right after its own label's render and before the next label's,
			// an order every check here keeps.
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				// The branches are exclusive, so the new page first draws on the next frame, while
				// this frame's touch still reaches the toggles below.
				submenu = 1;
			}

			Bfonts.font.getData().setScale(0.5f);
			Bfonts.render(spriteBatch, "HELP", 0, yy - 80, 310, "RIGHT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				submenu = 10;
			}
			
			Bfonts.font.getData().setScale(0.5f);
			Bfonts.render(spriteBatch, "SCORES", 0, yy - 130, 310, "RIGHT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				game.actionResolver.OpenFeint();
			}

			Bfonts.render(spriteBatch, "MORE GAMES", 0, 100, 310, "RIGHT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				game.actionResolver.goToMarket(0);
			}

		} else if (submenu == 1) {

			Bfonts2.font.getData().setScale(0.55f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, "Difficulty:", 50, 480 - 220, 310,
					"LEFT");

			Bfonts.font.getData().setScale(0.55f);
			Bfonts.font.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, "EASY", 50, 480 - 250, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 0;
				// Setting fadeout hands control to the block after spriteBatch.end(); until the
				// fade ends, a tap on another label replaces opcja.
				fadeout = true;
			}

			Bfonts.render(spriteBatch, "NORMAL", 50, 480 - 300, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 1;
				fadeout = true;
			}

			Bfonts.render(spriteBatch, "HARD", 50, 480 - 350, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 2;
				fadeout = true;
			}

		} else if (submenu == 10) {

			Bfonts2.font.getData().setScale(0.55f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(
					spriteBatch,
					"Tap two or more balls of the" + "\n" + "same type to destroy them." + "\n"
							+ "To complete a level" + "\n" + "you have to remove" + "\n"
							+ "a certain number of balls."
							+ "\n\nTAP to continue!", 0,
					480 - 190, 320, "CENTER");

			// Any tap returns to the main list, including a tap on a toggle icon.
			if (touch) {
				AudioModule.playSFX(0);
				submenu = 0;
			}

		}

		// sf1 and sf2 share one spot and only one of them is drawn per frame, so a tap flips sfo
		// and swaps the icon.
		if (sfo) {
			sf1.setPosition(250 + 35, 480 - 40);
			sf1.draw(spriteBatch);
			if (touch && Collision.boxS(sf1, x, y))
				sfo = false;

		} else {
			sf2.setPosition(250 + 35, 480 - 40);
			sf2.draw(spriteBatch);
			if (touch && Collision.boxS(sf2, x, y))
				sfo = true;

		}

		if (mso) {
			ms1.setPosition(200 + 35, 480 - 40);
			ms1.draw(spriteBatch);
			if (touch && Collision.boxS(ms1, x, y)) {
				mso = false;
				AudioModule.pauseMmain();
			}

		} else {
			ms2.setPosition(200 + 35, 480 - 40);
			ms2.draw(spriteBatch);
			if (touch && Collision.boxS(ms2, x, y)) {
				mso = true;
				AudioModule.playMmain();
			}
		}

		spriteBatch.end();

		fadeIn(delta);
		// Starts the chosen difficulty at level 0 once the fade-out ends; initGame then shows the
		// game screen, so this runs once.
		if (fadeOut(delta)) {
			if (opcja == 0) {
				game.gameScreen.firstInit(0);
				game.gameScreen.initGame(0);
			} else if (opcja == 1) {
				game.gameScreen.firstInit(1);
				game.gameScreen.initGame(0);
			} else if (opcja == 2) {
				game.gameScreen.firstInit(2);
				game.gameScreen.initGame(0);
			}
		}

		// Back, Menu or Home exits the app from the menu.
		if ((Gdx.input.isKeyPressed(Keys.BACK))
				|| (Gdx.input.isKeyPressed(Keys.MENU))
				|| (Gdx.input.isKeyPressed(Keys.HOME)))
			Gdx.app.exit();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Returns to the main list and restarts the fade each time the menu appears; the batch
		// made here is disposed in hide.
		submenu = 0;
		// The game screen's show passes the opposite values to these two calls.
		game.actionResolver.TapForTap(true);
		game.actionResolver.showAds(false);

		fadein = true;
		fadeout = false;
		alpha = 0f;

		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,
				320, 480);

	}

	@Override
	public void hide() {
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
