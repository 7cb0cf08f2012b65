/*
 * Builds and shows an alert dialog on PluginLoader.context from two names resolved through
 * PluginLoader.getResourceId as "string" entries; its single Ok button gets a listener with an
 * empty onClick.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class ErrorDialogTask
  implements Runnable
{
  final String title;
  final String message;

  ErrorDialogTask(String title, String message)
  {
    this.title = title;
    this.message = message;
  }

  public final void run()
  {
    new AlertDialog.Builder(PluginLoader.context).setTitle(PluginLoader.getResourceId(this.title, "string")).setMessage(PluginLoader.getResourceId(this.message, "string")).setPositiveButton("Ok", new NoOpClickListener(this)).create().show();
  }
}
