/*
 * Contract for a social plugin: login and logout, score reporting to a leaderboard, sharing with
 * set parameters, and showing its panel.
 */
package com.elravik.framework;

import java.util.Hashtable;

public abstract interface SocialAdapter
{
  public static final int SOCIAL_TYPE = 6;

  public abstract String getSDKVersion();

  public abstract String getSocialId();

  public abstract void login();

  public abstract void logout();

  public abstract void reportScore(String leaderboardId, long score);

  public abstract void setDebugMode(boolean debug);

  public abstract void setShareParams(Hashtable<String, String> shareParams);

  public abstract void shareTo(String target);

  public abstract void showPanel();
}
