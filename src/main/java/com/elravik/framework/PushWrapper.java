package com.elravik.framework;

/**
 * Hands push results to the game's native side, which implements the native method.
 */
public class PushWrapper
{
  public static void onActionResult(ListAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new PushResultTask(adapter, code, message));
  }

  public static native void nativeOnActionResult(String className, int code, String message);
}
