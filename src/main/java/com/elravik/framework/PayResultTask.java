package com.elravik.framework;

import android.util.Log;

final class PayResultTask
  implements Runnable
{
  final PluginAdapter adapter;
  final int code;
  final String message;

  PayResultTask(PluginAdapter adapter, int code, String message)
  {
    this.adapter = adapter;
    this.code = code;
    this.message = message;
  }

  public final void run()
  {
    Log.i("IAPWrapper", "call back invoked on main thread");
    // Native key is the class name plus TYPE_ID 3, dots as slashes: a.b.C becomes a/b/C3.
    IAPWrapper.nativeOnPayResult((this.adapter.getClass().getName() + PluginAdapter.TYPE_ID).replace('.', '/'), this.code, this.message);
  }
}
