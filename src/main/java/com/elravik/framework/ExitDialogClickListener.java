/*
 * Click listener shared by both buttons of the exit dialog. On confirmation it reports code 12
 * with "exit" to AgentManager.callback through UserWrapper.onActionResult.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ExitDialogTask owner;

    ExitDialogClickListener(ExitDialogTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Only the positive button reports 12. Cancel closes the dialog without any report.
        switch(which)
        {
        // Every which value other than BUTTON_POSITIVE lands here.
        default:
            return;

        case DialogInterface.BUTTON_POSITIVE:
        	UserWrapper.onActionResult(AgentManager.callback, 12, "exit");
            break;
        }
    }
}
