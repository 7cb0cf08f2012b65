/*
 * Callback pair that reports an operation's outcome as a code and a message.
 */
package com.elravik.framework;

public abstract interface ResultListener
{
  public abstract void onFailure(int code, String message);

  public abstract void onSuccess(int code, String message);
}
