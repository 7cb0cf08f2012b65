/*
 * Click handler for the Ok button of ErrorDialogTask; onClick is empty, so a click has no further
 * effect.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  final ErrorDialogTask alertTask;

  NoOpClickListener(ErrorDialogTask alertTask)
  {
    this.alertTask = alertTask;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
