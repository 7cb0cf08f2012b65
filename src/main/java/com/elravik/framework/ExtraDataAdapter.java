/*
 * Contract for a plugin that takes a table of payment info and reports its id and SDK version.
 */
package com.elravik.framework;

import java.util.Hashtable;

public abstract interface ExtraDataAdapter
{
  public static final int PAY_TYPE = 4;

  public abstract String getPayId();

  public abstract String getSDKVersion();

  public abstract void setDebugMode(boolean debug);

  public abstract void setPayInfo(Hashtable<String, String> payInfo);
}
