package com.elravik.framework;

import android.widget.Toast;

import java.util.Hashtable;

class ShareSuccessTask implements Runnable {
    final ShareHelper owner;
    final Hashtable data;

    ShareSuccessTask(ShareHelper paramShareHelper, Hashtable paramHashtable) {
        owner = paramShareHelper;
        data = paramHashtable;
    }

    /**
     * Toast needs a looper thread. A table without "SharedText" reports 0 with a null text.
     */
    public void run() {
        Toast.makeText(ShareHelper.context, "success to share", Toast.LENGTH_SHORT).show();
        ShareHelper.notifyShare(0, (String) this.data.get("SharedText"));
    }
}
