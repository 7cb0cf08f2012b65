/*
 * Displays a one-button dialog on AgentManager.context, with title and message passed to
 * AgentManager.getResourceId as "string" names and an Ok button whose listener does nothing.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class MessageDialogTask implements Runnable
{
  final String title;
  final String message;

  MessageDialogTask(String title, String message)
  {
    this.title = title;
    this.message = message;
  }

  public final void run()
  {
    new AlertDialog.Builder(AgentManager.context).setTitle(AgentManager.getResourceId(this.title, "string")).setMessage(AgentManager.getResourceId(this.message, "string")).setPositiveButton("Ok", new EmptyDialogClickListener(this)).create().show();
  }
}
