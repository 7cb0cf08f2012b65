package com.elravik.framework;

import android.view.LayoutInflater;
import android.view.View;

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
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AgentManager.activity);
        builder.setTitle(AgentManager.getResourceId("plugin_login_title", "string"));
        View view = LayoutInflater.from(AgentManager.activity).inflate(AgentManager.getResourceId("plugin_login", "layout"), null);
        builder.setView(view);
        // One listener serves both buttons and is given the inflated view.
        LoginDialogClickListener listener = new LoginDialogClickListener(this, view);
        builder.setPositiveButton(AgentManager.getResourceId("plugin_login", "string"), listener);
        builder.setNegativeButton(AgentManager.getResourceId("plugin_cancel", "string"), listener).create();
        // The back key cannot dismiss it, so the user has to press a button.
        builder.setCancelable(false);
        builder.show();
        return;
    }
}
