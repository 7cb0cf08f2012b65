/*
 * Listens for the Ok button of the alert built by AlertDialogRunnable; the click itself runs no
 * code.
 */
package com.elravik.framework;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable alertRunnable;

    DialogOkListener(AlertDialogRunnable alertRunnable) {
        this.alertRunnable = alertRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
