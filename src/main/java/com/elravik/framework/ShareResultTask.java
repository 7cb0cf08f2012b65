package com.elravik.framework;

import android.util.Log;

final class ShareResultTask implements Runnable {

    final ExtraDataAdapter owner;
    final int code;
    final String result;

    ShareResultTask(ExtraDataAdapter handler, int code2, String message2) {
        super();
        owner = handler;
        code = code2;
        result = message2;
    }

    public final void run()
    {
        Log.i("ShareWrapper", "call back invoked on main thread");
        // For example, class a.b.Adapter is sent to native code as "a/b/Adapter4".
        String element = owner.getClass().getName() + "4";
        ShareWrapper.nativeOnShareResult(element.replace('.', '/'), code, result);
    }
}
