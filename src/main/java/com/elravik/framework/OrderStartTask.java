/*
 * Runnable that starts an order after checks made in this order: network, then AgentManager2.info,
 * then registration. The first failing check either reports 1 or triggers registerAgent. Only when
 * all three pass is info handed to processInfo.
 */
package com.elravik.framework;

class OrderStartTask implements Runnable {
    
    final AgentManager2 owner;

    OrderStartTask(AgentManager2 agentManager2) {
        super();
        owner = agentManager2;
    }

    public void run() {
        if (!(owner.isNetworkAvailable())) {
            AgentManager2.sendResult(1, "Network error!");
        } else if (AgentManager2.info == null) {
        	AgentManager2.sendResult(1, "info is null");
        } else if (!(owner.isRegistered())) {
        	// On this path, info is not processed and no result is sent.
        	owner.registerAgent();
        } else {
        	AgentManager2.processInfo(AgentManager2.info);
        }
    }
}
