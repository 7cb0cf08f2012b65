package com.elravik.framework;

import android.content.Context;

import java.util.Hashtable;

/**
 * The framework's simulated share SDK. Results go to the ExtraDataAdapter the plug-in hands in.
 */
public class ShareHelper
{
  private static final ShareHelper instance = new ShareHelper();

  static Context context;
  static ExtraDataAdapter adapter;

  public static ShareHelper getInstance()
  {
    return instance;
  }

  public void init(Context context, ExtraDataAdapter adapter)
  {
    ShareHelper.context = context;
    ShareHelper.adapter = adapter;
  }

  /**
   * Shares the table's SharedText and reports 0 with it.
   */
  public void share(Hashtable<String, String> shareInfo)
  {
    PluginWrapper.runOnUiThread2(new ShareSuccessTask(this, shareInfo));
  }

  static void notifyShare(int code, String sharedText)
  {
    ShareWrapper.onShareResult(adapter, code, sharedText);
  }
}
