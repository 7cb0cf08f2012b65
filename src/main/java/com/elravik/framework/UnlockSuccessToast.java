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
    // Duration 0 is Toast.LENGTH_SHORT; PluginLoader.context must already be set.
    Toast.makeText(PluginLoader.context, "success to unlock", 0).show();
  }
}
