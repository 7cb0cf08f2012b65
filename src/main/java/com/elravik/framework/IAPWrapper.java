package com.elravik.framework;

/**
 * Hands pay results to the game's native side, which implements the native method.
 */
public class IAPWrapper
{
  public static void onPayResult(PluginAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new PayResultTask(adapter, code, message));
  }

  public static native void nativeOnPayResult(String className, int code, String message);
}
