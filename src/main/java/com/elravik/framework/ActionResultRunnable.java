package com.elravik.framework;

import android.util.Log;

final class ActionResultRunnable
  implements Runnable
{
  final UserAdapter target;
  final int resultCode;
  final String resultMessage;

  ActionResultRunnable(UserAdapter target, int resultCode, String resultMessage)
  {
    this.target = target;
    this.resultCode = resultCode;
    this.resultMessage = resultMessage;
  }

  public final void run()
  {
    Log.i("UserWrapper", "call back invoked on main thread");
    // The native side gets the class name plus USER_TYPE 5 in slash form, so a.b.C becomes a/b/C5.
    UserWrapper.nativeOnActionResult((this.target.getClass().getName() + UserAdapter.USER_TYPE).replace('.', '/'), this.resultCode, this.resultMessage);
  }
}
