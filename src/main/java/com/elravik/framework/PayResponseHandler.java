/*
 * HTTP listener that maps a pay reply onto the owning LoginDataHandler's ResultListener. Status
 * "ok" gives onSuccess(2, ext). A network error, a missing status or bad JSON gives onFailure(5,
 * "").
 */
package com.elravik.framework;

import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseHandler
    implements SdkHttpListener
{

    final LoginDataHandler owner;

    PayResponseHandler(LoginDataHandler owner)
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
                // optString yields "" when "ext" is absent, so the null test never picks its first
                // branch.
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
    }
}
