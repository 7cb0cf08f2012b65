/*
 * HTTP listener whose reply decides the login flag. If "errMsg" is "success", it clears
 * AgentManager.loggedIn and reports 7. A network error, a missing errMsg, bad JSON or any other
 * message reports 8. Every report goes through UserWrapper.onActionResult to
 * AgentManager.callback.
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCheckHandler
    implements SdkHttpListener
{

    final AgentManager owner;

    LoginCheckHandler(AgentManager owner)
    {
        this.owner = owner;
    }

    public void onError()
    {
        UserWrapper.onActionResult(AgentManager.callback, 8, "");
    }

    public void onResponse(String response)
    {
        Log.d("onResponse", response);
        try {
            String errMsg = (new JSONObject(response)).getString("errMsg");
            if(errMsg != null && errMsg.equals("success"))
            {
                // The flag is cleared before the callback, so code that reacts to 7 already sees
                // loggedIn as false.
                AgentManager.loggedIn = false;
                UserWrapper.onActionResult(AgentManager.callback, 7, "");
                return;
            }
        }
        catch(JSONException e)
        {
        	UserWrapper.onActionResult(AgentManager.callback, 8, "");
            return;
        }
        UserWrapper.onActionResult(AgentManager.callback, 8, "");
        return;
    }
}
