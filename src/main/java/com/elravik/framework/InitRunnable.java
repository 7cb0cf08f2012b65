/*
 * Marks AgentManager initialized, loads the server URL, key and secret from ConfigStore, and
 * reports the outcome through UserWrapper.onActionResult.
 */
package com.elravik.framework;

class InitRunnable implements Runnable {
    final InitRetryRunnable owner;

    InitRunnable(InitRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AgentManager.initialized = true;
        AgentManager.setServerUrl(ConfigStore.getConfig().get("server_url"));
        AgentManager.uapiKey = ConfigStore.getConfig().get("uapi_key");
        AgentManager.setUapiSecret(ConfigStore.getConfig().get("uapi_secret"));
        // Code 1 is sent only when all four config values are null; if any one of them is present,
        // the result is code 0 with a null message.
        if ((AgentManager.getServerUrl() == null) && (AgentManager.getUapiKey() == null) && (AgentManager.getUapiSecret() == null) && (ConfigStore.getConfig().get("private_key") == null)) {
            UserWrapper.onActionResult(AgentManager.callback, 1, "fail to  call init of AgentManager");
            return;
        }
        UserWrapper.onActionResult(AgentManager.callback, 0, null);
    }
}
