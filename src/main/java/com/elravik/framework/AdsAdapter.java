/*
 * Contract for an ads plugin: capability check, JSON configuration, ad requests and display,
 * reward amount and screen position.
 */
package com.elravik.framework;

import org.json.JSONObject;

public interface AdsAdapter {

	public static final int	ADS_TYPE = 1;

	boolean isSupported(int adsType);
	
	void setDebugMode(boolean debug);

	float getRewardAmount();

	String getSDKVersion();

	String getAdsId();

	void requestAd(JSONObject paramsJson);

	void showAd(JSONObject paramsJson);

	void configure(JSONObject configJson);

	void setPosition(final int pos);
}
