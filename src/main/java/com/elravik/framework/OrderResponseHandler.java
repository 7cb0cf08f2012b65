/*
 * HTTP listener for the order step. On status "ok" it stores data.order_id in
 * AgentManager2.orderId and sends the next request with freshly built params; otherwise it reports
 * through AgentManager2.sendResult.
 */
package com.elravik.framework;

import com.elravik.Util.SdkHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseHandler implements SdkHttpListener {

    /**
     * Passed on unchanged to AgentManager2.requestOrder.
     */
    final int type;

    OrderResponseHandler(int type) {
        this.type = type;
    }

    public final void onError() {
        // A network error reports 3, while a reply that fails to parse or is not ok reports 1.
        AgentManager2.sendResult(3, null);
    }

    public final void onResponse(String response) {
        AgentManager2.logResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if ((status != null) && (status.equals("ok"))) {
                // A missing data object or order_id throws here, and the catch reports 1.
                AgentManager2.orderId = jsonObject.getJSONObject("data").getString("order_id");
                AgentManager2.requestOrder(AgentManager2.buildOrderParams(), this.type);
            } else {
                AgentManager2.sendResult(1, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AgentManager2.sendResult(1, null);
        }
    }
}
