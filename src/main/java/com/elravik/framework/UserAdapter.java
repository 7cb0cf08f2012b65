/*
 * Contract for a user account plugin: login, login state, user id, name and token, and feature
 * queries by name.
 */
package com.elravik.framework;

public abstract interface UserAdapter
{
  public static final int USER_TYPE = 5;

  public abstract String getSDKVersion();

  public abstract String getUserId();

  public abstract String getUserName();

  public abstract String getUserToken();

  public abstract boolean hasFeature(String feature);

  public abstract boolean isLoggedIn();

  public abstract void login();

  public abstract void setDebugMode(boolean debug);
}
