/*
 * Handles the buttons of the shared login dialog when it is shown for social sign-in, reading the
 * typed fields from the dialog's inflated view.
 */
package com.elravik.framework;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class SocialLoginHandler implements DialogInterface.OnClickListener
{
  final PluginLoader owner;
  final View view;

  SocialLoginHandler(PluginLoader owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  /**
   * Positive button signs in with the typed credentials; SocialCallback reports 5 or 6. Empty
   * fields and cancel report 6.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    // Only the positive and negative buttons act; any other value, such as the neutral button,
    // returns without a report.
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
      EditText usernameText = this.view.findViewById(PluginLoader.getResourceId("txt_username", "id"));
      EditText passwordText = this.view.findViewById(PluginLoader.getResourceId("txt_password", "id"));
      // A field counts as empty only at zero length, so a password of spaces is sent on to the
      // server.
      if ((usernameText.getText().toString().isEmpty()) || (passwordText.getText().toString().isEmpty()))
      {
        SocialWrapper.onSocialResult(PluginLoader.instance, 6, "username or password is empty");
        return;
      }
      AgentManager.requestLogin(usernameText.getText().toString(), passwordText.getText().toString(), new SocialCallback(this));
      return;
    // Falls through to the cancel report below, which also clears PluginLoader.loggedIn; the
    // empty-field path leaves that flag unchanged.
    case DialogInterface.BUTTON_NEGATIVE:
    }
    PluginLoader.loggedIn = false;
    SocialWrapper.onSocialResult(PluginLoader.instance, 6, "the login has been canceled");
  }
}
