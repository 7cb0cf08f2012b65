package com.elravik.framework;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

/**
 * The SDK's own dialogs: a message dialog by resource names, and the ad dialog with its close
 * control.
 */
public class SdkContext
{
  private static final SdkContext instance = new SdkContext();

  static Context context;
  static Dialog dialog;

  public static SdkContext getInstance()
  {
    return instance;
  }

  public void init(Context context)
  {
    SdkContext.context = context;
  }

  /**
   * Shows a dialog whose title and message are string resource names.
   */
  public void showDialog(String title, String message)
  {
    PluginWrapper.runOnUiThread2(new AlertDialogRunnable(title, message));
  }

  public void showAdDialog()
  {
    PluginWrapper.runOnUiThread2(new Runnable() {
      public void run()
      {
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new DismissDialogClickListener(SdkContext.this));
        dialog = new Dialog(context);
        dialog.setContentView(close);
        dialog.show();
      }
    });
  }

  public void dismissAdDialog()
  {
    PluginWrapper.runOnUiThread2(new DismissDialogRunnable(this));
  }

  static int getResourceId(String name, String type)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
