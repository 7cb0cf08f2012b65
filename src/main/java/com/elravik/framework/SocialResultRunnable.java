/*
 * Forwards one social result from an adapter to the native layer under a key built from the
 * adapter's class name.
 */
package com.elravik.framework;

import android.util.Log;

final class SocialResultRunnable
  implements Runnable
{
  final int resultCode;
  final String resultData;
  final SocialAdapter socialAdapter;

  SocialResultRunnable(SocialAdapter socialAdapter, int resultCode, String resultData)
  {
    this.socialAdapter = socialAdapter;
    this.resultCode = resultCode;
    this.resultData = resultData;
  }

  @Override
  public final void run()
  {
    Log.i("SocialWrapper", "call back invoked on main thread");
    // SOCIAL_TYPE concatenates as 6, so class a.b.C gives the key a/b/C6.
    SocialWrapper.nativeOnSocialResult((socialAdapter.getClass().getName() + SocialAdapter.SOCIAL_TYPE).replace('.', '/'), this.resultCode, this.resultData);
  }
}
