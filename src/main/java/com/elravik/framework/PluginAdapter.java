/*
 * Contract for a plugin exposing a token, payment id, user id and SDK version, and accepting a
 * table of extras.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface PluginAdapter {

	public static final int	TYPE_ID = 3;

	String getToken();
	
	String getPaymentId();
	
	String getSDKVersion();
	
	String getUserId();
	
	void setDebugMode(boolean debug);
	
	void setExtras( Hashtable<String, String> extras );	
}
