/*
 * Carries one ad result from an adapter to the native layer, building a callback key from the
 * adapter's class name.
 */
package com.elravik.framework;

import android.util.Log;

final class AdsResultRunnable
  implements Runnable
{
  /**
   * Only the adapter's class name is used here, not its state; the code and data pass through
   * unchanged.
   */
  final AdsAdapter adsAdapter;
  final int resultCode;
  final String resultData;

  AdsResultRunnable(AdsAdapter adsAdapter, int resultCode, String resultData)
  {
    this.adsAdapter = adsAdapter;
    this.resultCode = resultCode;
    this.resultData = resultData;
  }

  @Override
  public final void run()
  {
    Log.i("AdsWrapper", "call back invoked on main thread");
    // ADS_TYPE concatenates as "1". For example, a.b.C becomes the key a/b/C1.
    AdsWrapper.nativeOnAdsResult((adsAdapter.getClass().getName() + AdsAdapter.ADS_TYPE).replace('.', '/'), this.resultCode, this.resultData);
  }
}
