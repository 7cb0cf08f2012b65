/*
 * Runnable that shows a short "success to unlock" toast; Toast needs a thread with a Looper,
 * usually the main thread.
 */
package com.elravik.framework;

import android.widget.Toast;

class UnlockSuccessToast implements Runnable
{
  final PluginLoader loader;

  UnlockSuccessToast(PluginLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    // PluginLoader.context must already be set.
    Toast.makeText(PluginLoader.context, "success to unlock", Toast.LENGTH_SHORT).show();
  }
}
