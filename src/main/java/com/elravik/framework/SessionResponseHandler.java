package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of login. It reports to LoginDataHandler's callback: 2 with "ext" for status "ok",
 * otherwise 5 with an empty message.
 */
class SessionResponseHandler
    implements SdkHttpListener
{

    final LoginDataHandler owner;

    SessionResponseHandler(LoginDataHandler logindatahandler)
    {
        super();
        owner = logindatahandler;
    }

    public void onError()
    {
        owner.callback.onFailure(5, "");
    }

    public void onResponse(String s)
    {
        Log.d("onResponse", s);
        try {
            JSONObject jsonobject1 = new JSONObject(s);
            // getString throws when "status" is missing, so that case also ends up in the catch
            // block.
            String status = jsonobject1.getString("status");
            if(status != null && status.equals("ok")) {
                String ext = jsonobject1.optString("ext");
                owner.callback.onSuccess(2, ext == null ? "" : ext);
                return;
            }
        }
        catch(JSONException jsonexception)
        {
        	owner.callback.onFailure(5, "");
        	return;
        }
        owner.callback.onFailure(5, "");
        return;
      }
}
