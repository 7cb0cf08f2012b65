package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttp;
import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

/**
 * Hands user results to the game's native side, which implements the native method.
 */
public class UserWrapper
{
  public static void onActionResult(UserAdapter adapter, int code, String message)
  {
    PluginWrapper.runOnGlThread(new ActionResultRunnable(adapter, code, message));
  }

  /**
   * Asks the server named by the table's server_url for the access token of the session in it.
   */
  public static void getAccessToken(Context context, Hashtable<String, String> params, SdkHttpListener listener)
  {
    SdkHttp.post(params.get("server_url") + "/access_token", params, listener);
  }

  public static native void nativeOnActionResult(String className, int code, String message);
}
