package com.elravik.framework;

import android.util.Log;

final class PushResultTask implements Runnable {

    final ListAdapter owner;
    final int code;
    final String message;

    PushResultTask(ListAdapter handler, int code2, String message2) {
        super();
        owner = handler;
        code = code2;
        message = message2;
    }

    public final void run()
    {
        Log.i("PushWrapper", "call back invoked on main thread");
        // For example, class a.b.Adapter is sent to native code as "a/b/Adapter7".
        String element = owner.getClass().getName() + "7";
        PushWrapper.nativeOnActionResult(element.replace('.', '/'), code, message);
    }
}
