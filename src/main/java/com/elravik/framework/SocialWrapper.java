package com.elravik.framework;

/**
 * Hands social results to the game's native side, which implements the native method.
 */
public class SocialWrapper
{
  public static void onSocialResult(SocialAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new SocialResultRunnable(adapter, code, message));
  }

  public static native void nativeOnSocialResult(String className, int code, String message);
}
