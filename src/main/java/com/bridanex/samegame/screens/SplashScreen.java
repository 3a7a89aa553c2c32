/*
 * Shows a splash image while the asset manager loads queued assets. show creates the batch and
 * texture and calls splashLoad. Each render draws at the inherited alpha, advances the fades and
 * pumps the loader. Once nothing is queued, render sets fadeout. When fadeOut reports true,
 * splashLoaded is called.
 */
package com.bridanex.samegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.samegame.Samegame;

public class SplashScreen extends ExtendScreen implements Screen{

	Samegame game;
	SpriteBatch spriteBatch;
	Texture texture;
	
	public SplashScreen (Samegame gam){
        game = gam;
        // Catching Back and Menu stops these keys from reaching the system.
        Gdx.input.setCatchKey(Keys.BACK, true);
		Gdx.input.setCatchKey(Keys.MENU, true);
    }
	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(texture, 0, 0, 320, 480);
		spriteBatch.end();
		
		fadeIn(deltaTime);
		if(fadeOut(deltaTime)){
			game.imageCache.splashLoaded();
		}
		// Each update call loads only part of the queue, so loading spreads across frames.
		game.assetManager.update();
		
		if(game.assetManager.getQueuedAssets()==0){
			fadeout = true;
		}
	}
	@Override
	public void resize(int width, int height) {	}
	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
		texture = new Texture(Gdx.files.internal("developed_by.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.imageCache.splashLoad();
	}
	@Override
	public void hide() {	
		spriteBatch.dispose();
		texture.dispose();
		dispose();
		// The value of reklama() is stored on the game when the splash screen is left.
		game.reklama = game.actionResolver.reklama();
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
