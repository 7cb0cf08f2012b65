/*
 * Runnable that shows a short "success to share" toast on ShareHelper.context and reports code 0
 * to ShareHelper.notifyShare.
 */
package com.elravik.framework;

import android.widget.Toast;

import java.util.Hashtable;

class ShareSuccessTask implements Runnable {
    final ShareHelper owner;
    final Hashtable<String, String> data;

    ShareSuccessTask(ShareHelper owner, Hashtable<String, String> data) {
        this.owner = owner;
        this.data = data;
    }

    public void run() {
        Toast.makeText(ShareHelper.context, "success to share", Toast.LENGTH_SHORT).show();
        // Hashtable.get returns null when "SharedText" is absent, and that null is passed on
        // unchanged.
        ShareHelper.notifyShare(0, this.data.get("SharedText"));
    }
}
