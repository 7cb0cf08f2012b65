/*
 * HTTP listener for the access-token request sent by LoginDataHandler. It ends the login chain by
 * calling onSuccess or onFailure on the ResultListener shared through owner.callback, and it
 * treats a network error, a missing status field and unparsable JSON the same way.
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of login. It reports to LoginDataHandler'response callback: 2 with "ext" for status "ok",
 * otherwise 5 with an empty message.
 */
class SessionResponseHandler
    implements SdkHttpListener
{

    final LoginDataHandler owner;

    SessionResponseHandler(LoginDataHandler owner)
    {
        this.owner = owner;
    }

    public void onError()
    {
        owner.callback.onFailure(5, "");
    }

    public void onResponse(String response)
    {
        Log.d("onResponse", response);
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            if(status != null && status.equals("ok")) {
                // optString returns "" when "ext" is absent, so a success without ext reports 2
                // with "".
                String ext = json.optString("ext");
                owner.callback.onSuccess(2, ext == null ? "" : ext);
                return;
            }
        }
        catch(JSONException e)
        {
        	owner.callback.onFailure(5, "");
        	return;
        }
        // Reached when status is present but is not "ok".
        owner.callback.onFailure(5, "");
        return;
      }
}
