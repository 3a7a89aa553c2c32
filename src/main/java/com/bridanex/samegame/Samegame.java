/*
 * Owns the objects every screen reaches through it: the platform services, the asset manager, the
 * image cache and one game, menu and game-over screen each, and then opens on a splash screen.
 */
package com.bridanex.samegame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.bridanex.samegame.add.ImageCache;
import com.bridanex.samegame.screens.GameScreen;
import com.bridanex.samegame.screens.MenuScreen;
import com.bridanex.samegame.screens.OverScreen;
import com.bridanex.samegame.screens.SplashScreen;

public class Samegame extends Game {

	public ActionResolver actionResolver;
	public AssetManager assetManager;
	public ImageCache imageCache;

	public GameScreen gameScreen;
	public MenuScreen menuScreen;
	public OverScreen overScreen;

	public boolean reklama;

	public Samegame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		assetManager = new AssetManager();
		imageCache = new ImageCache(this);
		// Built before the splash, since ImageCache.splashLoaded fills fields of these three
		// screens.
		gameScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
		overScreen = new OverScreen(this);
		setScreen(new SplashScreen(this));
	}

}
