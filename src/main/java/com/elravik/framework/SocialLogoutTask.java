/*
 * Runnable that logs the user out through the loader, or reports code 6 to SocialWrapper when
 * nobody is logged in.
 */
package com.elravik.framework;

class SocialLogoutTask implements Runnable
{
  final PluginLoader loader;

  SocialLogoutTask(PluginLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    if (!this.loader.isLoggedIn())
    {
      SocialWrapper.onSocialResult(PluginLoader.instance, 6, "not need logout");
      PluginLoader.log("User not logined!");
      return;
    }
    this.loader.logout();
  }
}
