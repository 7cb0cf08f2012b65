/*
 * Asks the user to confirm a payment for an order id and request code. Dialog text and button
 * labels come from the plugin_pay, plugin_pay_content and plugin_cancel string resources of the
 * app's own package. A single PayConfirmListener receives both button clicks and reads the two
 * fields back from this task.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class PayDialogTask
  implements Runnable
{
  final String orderId;
  final int requestCode;

  PayDialogTask(String orderId, int requestCode)
  {
    this.orderId = orderId;
    this.requestCode = requestCode;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(AgentManager2.context);
      builder.setTitle(AgentManager2.context.getResources().getIdentifier("plugin_pay", "string", AgentManager2.context.getPackageName()));
      builder.setMessage(AgentManager2.context.getResources().getIdentifier("plugin_pay_content", "string", AgentManager2.context.getPackageName()));
      PayConfirmListener listener = new PayConfirmListener(this);
      builder.setPositiveButton(AgentManager2.context.getResources().getIdentifier("plugin_pay", "string", AgentManager2.context.getPackageName()), listener);
      builder.setNegativeButton(AgentManager2.context.getResources().getIdentifier("plugin_cancel", "string", AgentManager2.context.getPackageName()), listener).create();
      builder.show();
      return;
    }
    catch (Exception e)
    {
      // Any exception while building or showing the dialog is logged and reported as code 1
      // instead of propagating out of run.
      AgentManager2.logError("Error during payment", e);
      AgentManager2.sendResult(1, "Pay failed");
    }
  }
}
