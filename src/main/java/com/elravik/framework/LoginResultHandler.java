/*
 * Receives the outcome of a login request and records it in AgentManager.loggedIn before passing
 * the message to AgentManager.callback.
 */
package com.elravik.framework;

class LoginResultHandler implements ResultListener {
    final LoginDialogClickListener owner;

    LoginResultHandler(LoginDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, String message) {
        AgentManager.loggedIn = true;
        UserWrapper.onActionResult(AgentManager.callback, 2, message);
    }

    @Override
    public void onFailure(int code, String message) {
        AgentManager.loggedIn = false;
        // Code 5 matches the empty-field report in LoginDialogClickListener.
        UserWrapper.onActionResult(AgentManager.callback, 5, message);
    }
}
