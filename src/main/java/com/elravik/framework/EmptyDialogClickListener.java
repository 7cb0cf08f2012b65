/*
 * Dialog click listener for MessageDialogTask whose onClick does nothing, so any button simply
 * closes the dialog.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class EmptyDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageDialogTask owner;

    EmptyDialogClickListener(MessageDialogTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
