/*
 * Shows a single Ok alert on SdkContext.context, resolving its title and message as named string
 * resources through SdkContext.getResourceId.
 */
package com.elravik.framework;

import android.app.AlertDialog;
import android.util.Log;

final class AlertDialogRunnable
  implements Runnable
{
  /**
   * Both fields hold resource names, not display text; the dialog shows the resolved strings.
   */
  final String message;
  final String title;

  AlertDialogRunnable(String title, String message)
  {
    this.title = title;
    this.message = message;
  }

  @Override
  public final void run()
  {
    Log.d("d", "d");
    new AlertDialog.Builder(SdkContext.context)
      .setTitle(SdkContext.getResourceId(this.title, "string"))
      .setMessage(SdkContext.getResourceId(this.message, "string"))
      .setPositiveButton("Ok", new DialogOkListener(this))
      .create().show();
  }
}
