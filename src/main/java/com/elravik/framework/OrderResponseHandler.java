package com.elravik.framework;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * type is not inspected here. It is passed unchanged to requestOrder once an order id arrives.
 */
final class OrderResponseHandler implements SdkHttpListener {

    final int type;

    OrderResponseHandler(int paramInt) {
        this.type = paramInt;
    }

    /**
     * A network error reports 3. A bad or non-ok reply reports 1. Both carry a null message.
     */
    public final void onError() {
        AgentManager2.sendResult(3, null);
    }

    public final void onResponse(String paramString) {
        AgentManager2.logResponse(paramString);
        try {
            JSONObject jsonObject = new JSONObject(paramString);
            String str1 = jsonObject.getString("status");
            if ((str1 != null) && (str1.equals("ok"))) {
                // Assigned before buildOrderParams runs, so that call sees the new id.
                AgentManager2.orderId = jsonObject.getJSONObject("data").getString("order_id");
                AgentManager2.requestOrder(AgentManager2.buildOrderParams(), this.type);
            } else {
                AgentManager2.sendResult(1, null);
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            AgentManager2.sendResult(1, null);
        }
    }
}
