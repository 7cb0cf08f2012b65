/*
 * Runnable that performs one-time agent setup: unless AgentManager2 reports that init has already
 * started, it marks init as started, copies the server URL, key and secret from ConfigStore into
 * AgentManager, and sends a result code through AgentManager2.sendResult.
 */
package com.elravik.framework;

class AgentInitTask implements Runnable {

    final AgentManager2 owner;


    AgentInitTask(AgentManager2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (!AgentManager2.isInitStarted()) {
            // The flag is set before any config is read, so any later run returns at once.
            AgentManager2.initStarted = true;
            AgentManager.setServerUrl(ConfigStore.getConfig().get("server_url"));
            AgentManager.uapiKey = ConfigStore.getConfig().get("uapi_key");
            AgentManager.setUapiSecret(ConfigStore.getConfig().get("uapi_secret"));
            int code = 5;
            String str = null;
            // Code 6 is sent only when all four values are null. If even one is present, for
            // example only server_url, the result stays 5 with a null message.
            if ((AgentManager.getServerUrl() == null) && (AgentManager.getUapiKey() == null) && (AgentManager.getUapiSecret() == null) && (ConfigStore.getConfig().get("private_key") == null)) {
                code = 6;
                str = "fail to  call init of AgentManager";
            }
            AgentManager2.sendResult(code, str);
        }
    }
}
