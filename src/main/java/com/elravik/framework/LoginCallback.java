/*
 * Receives the outcome of AgentManager.requestLogin. Failure clears the logged-in flag and reports
 * code 1 with the message; success sets the flag and resumes AgentManager2.pendingRequest.
 */
package com.elravik.framework;

class LoginCallback
  implements ResultListener
{
  final LoginDialogListener dialogListener;

  LoginCallback(LoginDialogListener dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  public void onFailure(int code, String message)
  {
    AgentManager.setLoggedIn(false);
    AgentManager2.sendResult(1, message);
  }

  public void onSuccess(int code, String message)
  {
    AgentManager.setLoggedIn(true);
    AgentManager2.resumeAfterLogin(AgentManager2.pendingRequest);
  }
}
