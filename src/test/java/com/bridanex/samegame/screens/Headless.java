package com.bridanex.samegame.screens;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.bridanex.samegame.ActionResolver;
import com.bridanex.samegame.Samegame;

/**
 * Runs the game on the headless backend, one frame per render call on the test thread, with a GL
 * that draws nothing, a 320x480 screen at 30 frames a second, and a log of the sounds, the music
 * and the phone's services.
 */
class Headless {

	static final List<String> log = new ArrayList<String>();
	static int touchX, touchY;
	static boolean touched;
	static final Set<Integer> keys = new HashSet<Integer>();

	static {
		// The application sets Gdx.app and Gdx.files; the fields below then replace its graphics,
		// audio and input.
		new HeadlessApplication(new ApplicationAdapter() {
		});
		// The name is null, so GL calls are never logged.
		Gdx.gl = Gdx.gl20 = proxy(GL20.class, null);
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 320; }
			public int getHeight() { return 480; }
			// A fixed step makes each fade advance the same amount per frame on any machine.
			public float getDeltaTime() { return 1f / 30f; }
		};
		Gdx.audio = new MockAudio() {
			public Sound newSound(FileHandle file) { return proxy(Sound.class, file.name()); }
			public Music newMusic(FileHandle file) { return proxy(Music.class, file.name()); }
		};
		Gdx.input = new MockInput() {
			public int getX() { return touchX; }
			public int getY() { return touchY; }
			public boolean justTouched() { return touched; }
			public boolean isKeyPressed(int key) { return keys.contains(key); }
		};
	}

	/** Logs each call as "name method" unless name is null; GL shaders compile and link. */
	static <T> T proxy(Class<T> type, final String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (name != null)
				log.add(name + " " + m.getName());
			// Calls of the form (id, pname, IntBuffer) get 1 for compile and link status, so
			// shader programs build; every other query gets 0.
			if (a != null && a.length == 3 && a[2] instanceof IntBuffer)
				((IntBuffer) a[2]).put(0, a[1].equals(GL20.GL_COMPILE_STATUS) || a[1].equals(GL20.GL_LINK_STATUS) ? 1 : 0);
			Class<?> r = m.getReturnType();
			// Int results are 1 so that generated GL handles are nonzero; booleans are false and
			// objects null.
			return r == int.class ? 1 : r == long.class ? 0L : r == float.class ? 0f : r == boolean.class ? false : null;
		}));
	}

	/** The phone's services, logged with their arguments. */
	static class Phone implements ActionResolver {
		public void TapForTap(boolean show) { log.add("TapForTap " + show); }
		public void showAds(boolean show) { log.add("showAds " + show); }
		public void OpenFeint() { log.add("OpenFeint"); }
		public void goToMarket(int app) { log.add("goToMarket " + app); }
		public void sendScore(int score, int difficulty) { log.add("sendScore " + score + " " + difficulty); }
		/**
		 * Answers true so that the ad calls run.
		 */
		public boolean reklama() { log.add("reklama"); return true; }
	}

	/** A new game past the splash, on the menu. */
	static Samegame start() {
		log.clear();
		Samegame game = new Samegame(new Phone());
		game.create();
		until(game, game.menuScreen);
		return game;
	}

	/** A new game on the board of a difficulty picked in the menu. */
	static Samegame play(int difficulty) {
		return play(start(), difficulty);
	}

	/** From the menu, PLAY and the difficulty, until the game has faded in. */
	static Samegame play(Samegame game, int difficulty) {
		tap(game, 295, 275);
		// The difficulty rows sit 50 apart: 0 at y 227, 1 at 177, 2 at 127.
		tap(game, 60, 227 - 50 * difficulty);
		until(game, game.gameScreen);
		return game;
	}

	/**
	 * Renders frames until the screen is shown and has faded in, as a fading-in screen drops a
	 * fade-out that a tap or key asks for; ten seconds at the most.
	 */
	static void until(Samegame game, ExtendScreen screen) {
		// The limit is wall-clock time, so a screen that never comes fails on the assertion rather
		// than hanging.
		for (long end = System.currentTimeMillis() + 10000; (game.getScreen() != screen || screen.fadein)
				&& System.currentTimeMillis() < end;)
			game.render();
		assertSame(screen, game.getScreen());
	}

	/** One frame touched at x, y of the 320x480 space, y growing upward. */
	static void tap(Samegame game, int x, int y) {
		touchX = x;
		// Input y counts down from the top, so y 275 becomes touchY 205.
		touchY = 480 - y;
		touched = true;
		game.render();
		// The flag is cleared so that justTouched holds for one frame only.
		touched = false;
	}

	/** One frame with the key held. */
	static void press(Samegame game, int key) {
		keys.add(key);
		game.render();
		keys.remove(key);
	}

}
