/*
 * Maps the payment server reply to an AgentManager2 result code: 3 for a transport error, 0 when
 * the JSON field errMsg equals "success", and 1 for any other value.
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResponseCallback
  implements SdkHttpListener
{
  public final void onError()
  {
    AgentManager2.sendResult(3, "");
  }

  public final void onResponse(String response)
  {
    Log.d("onResponse", response);
    try
    {
      JSONObject json = new JSONObject(response);
      String errMsg = json.getString("errMsg");
      if ((errMsg != null) && (errMsg.equals("success")))
      {
        AgentManager2.sendResult(0, "");
        return;
      }
      AgentManager2.sendResult(1, "");
      return;
    }
    catch (JSONException e)
    {
      // A body that is not valid JSON, or one with no errMsg key, makes the org.json parser throw
      // and is also reported as code 1.
      AgentManager2.sendResult(1, "");
      return;
    }
  }
}
