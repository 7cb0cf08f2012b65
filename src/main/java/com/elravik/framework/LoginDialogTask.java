package com.elravik.framework;

/**
 * Shows the login dialog. It builds an AlertDialog, so it must run on the UI thread with
 * AgentManager.activity set.
 */
class LoginDialogTask implements Runnable {
    
    final AgentManager owner;
    
    LoginDialogTask(AgentManager owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        // Reports 5 before init and 2 when already logged in, without showing the dialog.
        if(!AgentManager.initialized)
        {
            UserWrapper.onActionResult(AgentManager.callback, 5, "fail");
            return;
        }
        if(AgentManager.loggedIn)
        {
            UserWrapper.onActionResult(AgentManager.callback, 2, "Already logined!");
            return;
        }
        // One listener serves both buttons and is given the inflated view; the back key cannot
        // dismiss the dialog, so the user has to press a button.
        AgentManager.showLoginDialog(AgentManager.activity, view -> new LoginDialogClickListener(this, view));
        return;
    }
}
