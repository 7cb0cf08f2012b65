/*
 * Closes the dialog held in SdkContext.dialog when a view is clicked, then clears the field so
 * later clicks do nothing.
 */
package com.elravik.framework;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SdkContext owner;

    DismissDialogClickListener(SdkContext owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (SdkContext.dialog != null) {
            SdkContext.dialog.dismiss();
            SdkContext.dialog = null;
        }
    }
}
