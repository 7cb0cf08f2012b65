/*
 * First step of login. It parses the login reply and stores the user and session ids in
 * AgentManager. It then requests an access token using those ids plus the stored server URL, key
 * and secret. SessionResponseHandler receives that reply and reports to the same callback. Each
 * failure at this step reports onFailure(5, "").
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDataHandler
    implements SdkHttpListener
{

    final AgentManager2 owner;
    /**
     * Shared ResultListener: SessionResponseHandler, PayResponseHandler and ChargeResponseHandler
     * reach it as owner.callback when built with this instance.
     */
    final ResultListener callback;

    LoginDataHandler(AgentManager2 owner, ResultListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public void onError()
    {
        callback.onFailure(5, "");
    }

    public void onResponse(String response)
    {
        // The response carries the session id, so its body is not logged.
        Log.d("onResponse", "login response received");
        try{
            JSONObject json = new JSONObject(response);
            String errMsg = json.getString("errMsg");
            if(errMsg != null && errMsg.equals("success"))
            {
                JSONObject data = json.getJSONObject("data");
                Log.d("data", "user session received");
                // getString throws if user_id or session_id is missing. In that case
                // setUserSession is never called and the catch reports 5.
                AgentManager.setUserSession(data.getString("user_id"), data.getString("session_id"));
                // The request values are read back through the AgentManager getters rather than
                // taken from data. The channel is fixed to "simsdk".
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("channel", "simsdk");
                params.put("server_url", AgentManager.getServerUrl());
                params.put("session_id", AgentManager.getSessionId());
                params.put("user_id", AgentManager.getUserId());
                params.put("uapi_key", AgentManager.getUapiKey());
                params.put("uapi_secret", AgentManager.getUapiSecret());
                UserWrapper.getAccessToken(AgentManager2.context, params, new SessionResponseHandler(this));
                // Nothing is reported here; the outcome arrives later in SessionResponseHandler.
                return;
            }
        }
        catch(JSONException e)
        {
        	callback.onFailure(5, "");
        	return;
        }
        // Reached when errMsg is present but is not "success".
        callback.onFailure(5, "");
        return;
    }
}
