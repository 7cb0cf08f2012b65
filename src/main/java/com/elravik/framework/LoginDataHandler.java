package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login reply. On errMsg "success" it stores the session and requests an access token,
 * whose reply SessionResponseHandler reports to the same callback. Every other outcome reports 5.
 */
class LoginDataHandler
    implements SdkHttpListener
{

    final AgentManager2 owner;
    final ResultListener callback;

    LoginDataHandler(AgentManager2 agentmanager, ResultListener resultlistener)
    {
        super();
        owner = agentmanager;
        callback = resultlistener;
    }

    public void onError()
    {
        callback.onFailure(5, "");
    }

    public void onResponse(String s)
    {
        // The response carries the session id, so its body is not logged.
        Log.d("onResponse", "login response received");
        try{
            JSONObject jsonobject1 = new JSONObject(s);
            String errMsg = jsonobject1.getString("errMsg");
            if(errMsg != null && errMsg.equals("success"))
            {
                // A missing "data", "user_id" or "session_id" throws before setUserSession runs,
                // so no partial session is stored.
                JSONObject data = jsonobject1.getJSONObject("data");
                Log.d("data", "user session received");
                // Must precede the table, which reads session_id and user_id back from
                // AgentManager.
                AgentManager.setUserSession(data.getString("user_id"), data.getString("session_id"));
                Hashtable<String, String> hashtable = new Hashtable<String, String>();
                hashtable.put("channel", "simsdk");
                hashtable.put("server_url", AgentManager.getServerUrl());
                hashtable.put("session_id", AgentManager.getSessionId());
                hashtable.put("user_id", AgentManager.getUserId());
                hashtable.put("uapi_key", AgentManager.getUapiKey());
                hashtable.put("uapi_secret", AgentManager.getUapiSecret());
                // The callback is not called here on success; the token reply decides the result.
                UserWrapper.getAccessToken(AgentManager2.context, hashtable, new SessionResponseHandler(this));
                return;
            }
        }
        catch(JSONException e)
        {
        	callback.onFailure(5, "");
        	return;
        }
        callback.onFailure(5, "");
        return;
    }
}
