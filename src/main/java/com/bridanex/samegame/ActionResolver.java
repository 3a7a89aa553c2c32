package com.bridanex.samegame;

/**
 * The phone's services: ad network, leaderboard and market.
 */
public interface ActionResolver {

	public void TapForTap(boolean show);

	public void showAds(boolean show);

	public void OpenFeint();

	public void goToMarket(int app);

	/**
	 * difficulty runs 0 to 2 as picked in the menu; the tests see "sendScore 64 0".
	 */
	public void sendScore(int score, int difficulty);

	public boolean reklama();

}
