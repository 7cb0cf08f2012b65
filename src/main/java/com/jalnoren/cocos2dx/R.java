package com.jalnoren.cocos2dx;

/**
 * Resource IDs of this module.
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f130055;
  }
}
