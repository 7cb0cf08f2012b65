/*
 * Sends a player's point total to the native side, keyed like ad results by the adapter's class
 * name plus 1, with dots turned to slashes.
 */
package com.elravik.framework;

import android.util.Log;

final class PlayerPointsRunnable implements Runnable
{
	final int playerPoints;
	final AdsAdapter adsAdapter;

	PlayerPointsRunnable(AdsAdapter adsAdapter, int points)
	{
		this.adsAdapter = adsAdapter;
		this.playerPoints = points;
	}

	@Override
	public final void run()
	{
		Log.i("AdsWrapper", "call back invoked on main thread");
		AdsWrapper.nativeOnPlayerGetPoints((adsAdapter.getClass().getName() + AdsAdapter.ADS_TYPE).replace('.', '/'), this.playerPoints);
	}
}
