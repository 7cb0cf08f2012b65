/*
 * Runnable that shows a short "success to submit" toast; Toast needs a thread with a Looper,
 * usually the main thread.
 */
package com.elravik.framework;

import android.widget.Toast;

class SubmitSuccessToast implements Runnable
{
  final PluginLoader loader;

  SubmitSuccessToast(PluginLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    // PluginLoader.context must already be set.
    Toast.makeText(PluginLoader.context, "success to submit", Toast.LENGTH_SHORT).show();
  }
}
