/*
 * Runnable that calls owner.logout() when the user is logged in. Otherwise it reports 8 with "not
 * need logout" and shows a message.
 */
package com.elravik.framework;

class LogoutTask
    implements Runnable
{

    final AgentManager owner;

    LogoutTask(AgentManager owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        if(!owner.isUserLogined())
        {
            UserWrapper.onActionResult(AgentManager.callback, 8, "not need logout");
            AgentManager.showMessage("User not logined!");
            return;
        } else
        {
            owner.logout();
            return;
        }
    }
}
