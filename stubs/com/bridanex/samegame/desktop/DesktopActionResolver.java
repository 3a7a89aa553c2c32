package com.bridanex.samegame.desktop;

import com.bridanex.samegame.ActionResolver;

/**
 * Stand-in for the phone's services (ad network, leaderboard, market), which are not rebuilt for
 * the desktop: each call only prints its name and arguments.
 */
public class DesktopActionResolver implements ActionResolver {

	@Override
	public void TapForTap(boolean show) {
		System.out.println("TapForTap " + show);
	}

	@Override
	public void showAds(boolean show) {
		System.out.println("showAds " + show);
	}

	@Override
	public void OpenFeint() {
		System.out.println("OpenFeint");
	}

	@Override
	public void goToMarket(int app) {
		System.out.println("goToMarket " + app);
	}

	@Override
	public void sendScore(int score, int difficulty) {
		System.out.println("sendScore " + score + " " + difficulty);
	}

	@Override
	public boolean reklama() {
		System.out.println("reklama");
		return false;
	}

}
