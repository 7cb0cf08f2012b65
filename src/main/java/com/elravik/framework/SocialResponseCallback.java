/*
 * Reads the server reply and forwards a social result for PluginLoader.instance. A reply whose
 * errMsg is "success" clears PluginLoader.loggedIn and sends code 7; every other outcome sends
 * code 8.
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

class SocialResponseCallback
  implements SdkHttpListener
{
  final PluginLoader loader;

  SocialResponseCallback(PluginLoader loader)
  {
    this.loader = loader;
  }

  public void onError()
  {
    SocialWrapper.onSocialResult(PluginLoader.instance, 8, "");
  }

  public void onResponse(String response)
  {
    Log.d("onResponse", response);
    try
    {
      JSONObject json = new JSONObject(response);
      String errMsg = json.getString("errMsg");
      if (errMsg != null && errMsg.equals("success"))
      {
        PluginLoader.loggedIn = false;
        SocialWrapper.onSocialResult(PluginLoader.instance, 7, "");
        return;
      }
      // Any errMsg other than "success" is passed on as the message with code 8.
      SocialWrapper.onSocialResult(PluginLoader.instance, 8, errMsg);
      return;
    }
    catch (JSONException e)
    {
      // Malformed JSON or a missing errMsg key ends up here, and the exception text is sent so the
      // caller still receives code 8.
      SocialWrapper.onSocialResult(PluginLoader.instance, 8, e.toString());
    }
  }
}
