/*
 * Shared by both buttons of the payment dialog. Positive calls AgentManager2.pay with the task's
 * order id and request code, negative reports code 2 as cancelled, and other buttons do nothing.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class PayConfirmListener implements DialogInterface.OnClickListener
{
  final PayDialogTask payTask;

  PayConfirmListener(PayDialogTask payTask)
  {
    this.payTask = payTask;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
      AgentManager2.pay(this.payTask.orderId, this.payTask.requestCode);
      return;
    case DialogInterface.BUTTON_NEGATIVE:
    }
    AgentManager2.sendResult(2, "the pay has been canceled");
  }
}
