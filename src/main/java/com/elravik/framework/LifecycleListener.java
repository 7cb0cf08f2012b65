/*
 * Declares callbacks named after Android activity lifecycle events: activity results, new intents,
 * and start, resume, pause, stop and destroy.
 */
package com.elravik.framework;

import android.content.Intent;

public abstract interface LifecycleListener
{
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public abstract void onDestroy();

  public abstract void onNewIntent(Intent intent);

  public abstract void onPause();

  public abstract void onResume();

  public abstract void onStart();

  public abstract void onStop();
}
