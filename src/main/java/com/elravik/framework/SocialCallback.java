/*
 * Turns a login outcome into a social result for PluginLoader.instance. Success sets
 * PluginLoader.loggedIn and sends code 5, failure clears it and sends 6, and both pass the message
 * through.
 */
package com.elravik.framework;

class SocialCallback
  implements ResultListener
{
  final SocialLoginHandler delegate;

  SocialCallback(SocialLoginHandler delegate)
  {
    this.delegate = delegate;
  }

  public void onFailure(int code, String message)
  {
    PluginLoader.loggedIn = false;
    SocialWrapper.onSocialResult(PluginLoader.instance, 6, message);
  }

  public void onSuccess(int code, String message)
  {
    PluginLoader.loggedIn = true;
    SocialWrapper.onSocialResult(PluginLoader.instance, 5, message);
  }
}
