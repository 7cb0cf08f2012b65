/*
 * Schedules InitRunnable one second later unless AgentManager is already initialized; new
 * Handler() binds to the calling thread's Looper, which must exist.
 */
package com.elravik.framework;

import android.os.Handler;

class InitRetryRunnable implements Runnable {
    final AgentManager owner;

    InitRetryRunnable(AgentManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AgentManager.initialized) {
            return;
        }
        new Handler().postDelayed(new InitRunnable(this), 1000L);
    }
}
