/*
 * Shows an alert dialog on AgentManager2.context whose title and message are names passed to
 * AgentManager2.getResourceId as "string" entries, with an Ok button whose listener does nothing.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class AlertDialogTask
  implements Runnable
{
  final String title;
  final String message;

  AlertDialogTask(String title, String message)
  {
    this.title = title;
    this.message = message;
  }

  public final void run()
  {
    new AlertDialog.Builder(AgentManager2.context).setTitle(AgentManager2.getResourceId(this.title, "string")).setMessage(AgentManager2.getResourceId(this.message, "string")).setPositiveButton("Ok", new NoOpDialogListener(this)).create().show();
  }
}
