/*
 * Runnable that builds the exit confirmation dialog on AgentManager.activity and shows it, with
 * one ExitDialogClickListener attached to both the confirm and the cancel button.
 */
package com.elravik.framework;

class ExitDialogTask
    implements Runnable
{

    final AgentManager owner;

    ExitDialogTask(AgentManager owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(AgentManager.activity);
        // Resource ids are looked up by name in the host app's package at run time. getIdentifier
        // returns 0 when the name is missing. The title and the message both use "plugin_exit".
        builder.setTitle(AgentManager.activity.getResources().getIdentifier("plugin_exit", "string", AgentManager.activity.getPackageName()));
        builder.setMessage(AgentManager.activity.getResources().getIdentifier("plugin_exit", "string", AgentManager.activity.getPackageName()));
        ExitDialogClickListener listener = new ExitDialogClickListener(this);
        builder.setPositiveButton(AgentManager.activity.getResources().getIdentifier("plugin_sure", "string", AgentManager.activity.getPackageName()), listener);
        // The dialog returned by create() is not kept; builder.show() creates and shows its own
        // dialog.
        builder.setNegativeButton(AgentManager.activity.getResources().getIdentifier("plugin_cancel", "string", AgentManager.activity.getPackageName()), listener).create();
        builder.show();
    }
}
