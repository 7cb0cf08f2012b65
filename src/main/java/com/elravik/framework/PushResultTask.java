/*
 * Runnable that passes a push result code and message to PushWrapper.nativeOnActionResult. The key
 * is the adapter's class name plus ListAdapter.LIST_TYPE, with each dot turned into a slash.
 */
package com.elravik.framework;

import android.util.Log;

final class PushResultTask implements Runnable {

    final ListAdapter adapter;
    final int code;
    final String message;

    PushResultTask(ListAdapter adapter, int code, String message) {
        this.adapter = adapter;
        this.code = code;
        this.message = message;
    }

    public final void run()
    {
        Log.i("PushWrapper", "call back invoked on main thread");
        PushWrapper.nativeOnActionResult((adapter.getClass().getName() + ListAdapter.LIST_TYPE).replace('.', '/'), code, message);
    }
}
