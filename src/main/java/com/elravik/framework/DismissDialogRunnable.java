/*
 * Does the same dismissal as the click listener, but as a task that can be posted; a null field
 * makes it a no-op.
 */
package com.elravik.framework;

class DismissDialogRunnable implements Runnable {
    final SdkContext owner;

    DismissDialogRunnable(SdkContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (SdkContext.dialog != null) {
            SdkContext.dialog.dismiss();
            SdkContext.dialog = null;
        }
    }
}
