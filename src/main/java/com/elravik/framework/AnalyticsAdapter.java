/*
 * Contract for an analytics plugin: session start and pause, event logging with optional string
 * parameters, and user, channel, level and property settings.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface AnalyticsAdapter
{
  public static final int ANALYTICS_TYPE = 2;

  String getAnalyticsId();

  String getSDKVersion();

  void logEvent(String eventId);

  void pause();

  void setChannel(String channel);

  void setDebugMode(boolean debug);

  void setEnabled(boolean enabled);

  void setLevel(int level);

  void setUserId(String userId);

  void setUserProperty(String key, String value);

  void startSession();

  void trackEvent(String eventId, Hashtable<String, String> params);
}
