/*
 * Click handler for the Ok button of AlertDialogTask; onClick is empty, so a click has no further
 * effect.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class NoOpDialogListener
  implements DialogInterface.OnClickListener
{
  final AlertDialogTask alertTask;

  NoOpDialogListener(AlertDialogTask alertTask)
  {
    this.alertTask = alertTask;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
