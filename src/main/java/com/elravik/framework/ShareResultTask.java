/*
 * Runnable that passes a share result code and text to ShareWrapper.nativeOnShareResult. The key
 * is the adapter's class name plus ExtraDataAdapter.PAY_TYPE, with each dot turned into a slash.
 */
package com.elravik.framework;

import android.util.Log;

final class ShareResultTask implements Runnable {

    final ExtraDataAdapter adapter;
    final int code;
    final String result;

    ShareResultTask(ExtraDataAdapter adapter, int code, String result) {
        this.adapter = adapter;
        this.code = code;
        this.result = result;
    }

    public final void run()
    {
        Log.i("ShareWrapper", "call back invoked on main thread");
        ShareWrapper.nativeOnShareResult((adapter.getClass().getName() + ExtraDataAdapter.PAY_TYPE).replace('.', '/'), code, result);
    }
}
