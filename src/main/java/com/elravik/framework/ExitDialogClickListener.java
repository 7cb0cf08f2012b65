package com.elravik.framework;

import android.content.DialogInterface;

class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ExitDialogTask owner;

    ExitDialogClickListener(ExitDialogTask exitdialogtask)
    {
        super();
        owner = exitdialogtask;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only the positive button reports 12. Cancel closes the dialog without any report.
        switch(i)
        {
        default:
            return;

        case DialogInterface.BUTTON_POSITIVE:
        	UserWrapper.onActionResult(AgentManager.callback, 12, "exit");
            break;
        }
    }
}
