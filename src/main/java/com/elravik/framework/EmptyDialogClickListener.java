package com.elravik.framework;

import android.content.DialogInterface;

class EmptyDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageDialogTask owner;

    EmptyDialogClickListener(MessageDialogTask messagedialogtask)
    {
        super();
        owner = messagedialogtask;
    }

    /**
     * Does nothing for either button. The dialog closes on the click by itself.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
