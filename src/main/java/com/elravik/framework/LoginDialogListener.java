/*
 * Handles the buttons of a login dialog built from the stored view. Positive reads txt_username
 * and txt_password, reports code 1 if either is empty, and otherwise calls
 * AgentManager.requestLogin with a LoginCallback that finishes the flow. Negative clears the
 * logged-in flag and reports code 2; any other button is ignored.
 */
package com.elravik.framework;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class LoginDialogListener
  implements DialogInterface.OnClickListener
{
  final AgentManager2 owner;
  final View view;

  LoginDialogListener(AgentManager2 owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
      EditText usernameText = this.view.findViewById(AgentManager2.getResourceId("txt_username", "id"));
      EditText passwordText = this.view.findViewById(AgentManager2.getResourceId("txt_password", "id"));
      if ((usernameText.getText().toString().isEmpty()) || (passwordText.getText().toString().isEmpty()))
      {
        AgentManager2.sendResult(1, "username or password is empty");
        return;
      }
      AgentManager.requestLogin(usernameText.getText().toString(), passwordText.getText().toString(), new LoginCallback(this));
      return;
    // There is no statement under this case, so the negative button leaves the switch and reaches
    // the cancel steps below.
    case DialogInterface.BUTTON_NEGATIVE:
    }
    AgentManager.setLoggedIn(false);
    AgentManager2.sendResult(2, "");
  }
}
