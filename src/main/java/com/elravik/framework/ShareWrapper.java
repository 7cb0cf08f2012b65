package com.elravik.framework;

/**
 * Hands share results to the game's native side, which implements the native method.
 */
public class ShareWrapper
{
  public static void onShareResult(ExtraDataAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new ShareResultTask(adapter, code, message));
  }

  public static native void nativeOnShareResult(String className, int code, String message);
}
