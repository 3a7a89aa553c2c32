/*
 * Shows the game-over screen: the game screen's background, a heading and the final score, all
 * drawn in a fixed 320x480 space at the inherited alpha. show resets the fade flags, builds a
 * batch and sends the score and difficulty through actionResolver. render draws, advances both
 * fades, and starts the fade-out on a touch or a Back, Menu or Home key. When fadeOut reports
 * true, the game switches to the menu screen. hide disposes the batch created in show, so show
 * must run before render each time the screen appears.
 */
package com.bridanex.samegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.samegame.Samegame;
import com.bridanex.samegame.add.AudioModule;
import com.bridanex.samegame.add.Bfonts;
import com.bridanex.samegame.add.Bfonts2;
import com.bridanex.samegame.add.IntToString;
import com.bridanex.samegame.helpers.ZInput;

public class OverScreen extends ExtendScreen implements Screen{
	
	Samegame game;
	SpriteBatch spriteBatch; 
	int i;
	float x, y;
	boolean touch;
	
	public OverScreen (Samegame gam){
        game = gam;
    }
	
	@Override
	public void render(float deltaTime) {
		// cap frame time at 1/30 s
		if (deltaTime > 1f / 30f) { deltaTime = 1f / 30f; }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        x = ZInput.X();
        y = ZInput.Y();
        // justTouched is true only in the frame a touch begins, so a held finger does not
        // retrigger.
        touch = Gdx.input.justTouched();
        
        spriteBatch.begin();
        	// One alpha tints the background and both fonts, so everything fades together.
        	spriteBatch.setColor(1, 1, 1, alpha);
        	spriteBatch.draw(game.gameScreen.background, 0, 0, 320, 480);
        	
        	Bfonts.font.getData().setScale(0.6f);
            Bfonts.font.setColor(1, 1, 1, alpha);
            Bfonts.render(spriteBatch, "GAME OVER", 0, 410, 320, "CENTER");
            
            Bfonts2.font.getData().setScale(0.8f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, "Score: "+IntToString.conv(game.gameScreen.score), 0, 320, 320, "CENTER");
			
			Bfonts2.font.getData().setScale(0.6f);
			Bfonts2.render(spriteBatch, "Touch screen to continue!", 0, 120, 320, "CENTER");
        spriteBatch.end();
        
        fadeIn(deltaTime);
        if(fadeOut(deltaTime)){
    		game.setScreen(game.menuScreen);
    	}
        
        if(Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.MENU)||Gdx.input.isKeyPressed(Keys.HOME)||touch){
        	// This guard keeps a key held over several frames from replaying the sound or
        	// restarting the fade.
        	if(!fadeout){
        		AudioModule.playSFX(0);
        		fadeout = true;
        	}
        }
	}

	@Override
	public void show() {
		fadein = true;
		fadeout = false;
		alpha = 0f;
		// A new batch is created on each show; hide disposes it.
		spriteBatch = new SpriteBatch();
		// Every draw position in render assumes these 320x480 virtual coordinates.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
		game.actionResolver.sendScore(game.gameScreen.score, game.gameScreen.s_diff);
	}

	@Override
	public void resize(int width, int height) {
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
