/*
 * Starts the game in a 320 by 480 desktop window, with services that only print their calls. It
 * swaps in an input whose key mapping turns Escape into the Back key.
 */
package com.bridanex.samegame.desktop;

import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.bridanex.samegame.Samegame;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Same Game");
		config.setWindowedMode(320, 480);
		new Lwjgl3Application(new Samegame(new DesktopActionResolver()), config) {
			// A desktop keyboard has no Back key: Escape stands for it.
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int lwjglKeyCode) {
						if (lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE)
							return Keys.BACK;
						// Every other key keeps the backend's usual mapping.
						return super.getGdxKeyCode(lwjglKeyCode);
					}
				};
			}
		};
	}

}
