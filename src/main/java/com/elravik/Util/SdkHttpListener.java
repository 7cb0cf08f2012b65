package com.elravik.Util;

/**
 * Receives the outcome of one HTTP request: the reply body, or an error when no reply came.
 */
public interface SdkHttpListener
{
  public abstract void onResponse(String response);

  public abstract void onError();
}
