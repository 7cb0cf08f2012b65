package com.elravik.framework;

/**
 * Hands ad results and player points to the game's native side, which implements the native
 * methods.
 */
public class AdsWrapper
{
  public static void onAdsResult(AdsAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new AdsResultRunnable(adapter, code, message));
  }

  public static void onPlayerGetPoints(AdsAdapter adapter, int points)
  {
    PluginWrapper.runOnGlThread(new PlayerPointsRunnable(adapter, points));
  }

  public static native void nativeOnAdsResult(String className, int code, String message);

  public static native void nativeOnPlayerGetPoints(String className, int points);
}
