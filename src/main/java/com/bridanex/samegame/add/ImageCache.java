/*
 * Loads the art, sounds, music and particle effect through the game's asset manager in two steps:
 * splashLoad queues every file, and splashLoaded takes them out and hands them to the screens and
 * AudioModule. splashLoaded needs the manager to have finished loading, as AssetManager.get throws
 * for an asset not yet loaded. It then turns both sound toggles on, starts the music and opens the
 * menu.
 */
package com.bridanex.samegame.add;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.bridanex.samegame.Samegame;

/**
 * Queues the art and sound while the splash shows, then hands them to the screens.
 */
public class ImageCache {

	static final String[] TEXTURES = { "background", "obj0", "obj1", "obj2", "obj3", "obj4", "obj5", "obj6",
			"ms1", "ms2", "sf1", "sf2" };
	// In the order of AudioModule.sfx.
	static final String[] SOUNDS = { "tap", "nomatch", "level", "over" };

	Samegame game;

	public ImageCache(Samegame game) {
		this.game = game;
	}

	public void splashLoad() {
		AssetManager manager = game.assetManager;
		for (String name : TEXTURES)
			manager.load(name + ".png", Texture.class);
		for (String name : SOUNDS)
			manager.load(name + ".wav", Sound.class);
		manager.load("music.wav", Music.class);
		manager.load("burst.p", ParticleEffect.class);
	}

	public void splashLoaded() {
		AssetManager manager = game.assetManager;
		game.gameScreen.background = manager.get("background.png", Texture.class);
		game.menuScreen.background = game.gameScreen.background;
		// One sprite for each slot of gameScreen.obj, so that array can hold at most seven, to
		// match obj0 to obj6 in TEXTURES.
		for (int i = 0; i < game.gameScreen.obj.length; i++)
			game.gameScreen.obj[i] = sprite("obj" + i);
		game.menuScreen.ms1 = sprite("ms1");
		game.menuScreen.ms2 = sprite("ms2");
		game.menuScreen.sf1 = sprite("sf1");
		game.menuScreen.sf2 = sprite("sf2");

		// Placeholders until real font files exist.
		Bfonts.font = new BitmapFont();
		Bfonts2.font = new BitmapFont();

		// Only the first emitter of burst.p is kept, and gameScreen gets twenty separate copies of
		// it.
		ParticleEmitter emitter = manager.get("burst.p", ParticleEffect.class).getEmitters().first();
		game.gameScreen.emitters = new Array<ParticleEmitter>();
		for (int i = 0; i < 20; i++)
			game.gameScreen.emitters.add(new ParticleEmitter(emitter));
		game.gameScreen.finit_particle();

		AudioModule.sfx = new Sound[SOUNDS.length];
		for (int i = 0; i < SOUNDS.length; i++)
			AudioModule.sfx[i] = manager.get(SOUNDS[i] + ".wav", Sound.class);
		AudioModule.mmain = manager.get("music.wav", Music.class);
		// playSFX reads menuScreen.sfo, so this must be set before any sound plays.
		AudioModule.menu = game.menuScreen;

		// Both toggles start on, to agree with the music started just below.
		game.menuScreen.mso = true;
		game.menuScreen.sfo = true;
		AudioModule.playMmain();

		game.setScreen(game.menuScreen);
	}

	Sprite sprite(String name) {
		return new Sprite(game.assetManager.get(name + ".png", Texture.class));
	}

}
