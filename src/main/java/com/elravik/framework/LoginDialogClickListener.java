/*
 * Handles the login dialog buttons: the positive one reads the username and password fields and
 * starts a login, the negative one cancels; results go to AgentManager.callback through
 * UserWrapper.onActionResult.
 */
package com.elravik.framework;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final LoginDialogTask owner;
    /**
     * The inflated dialog layout holding the txt_username and txt_password fields.
     */
    final View view;

    LoginDialogClickListener(LoginDialogTask owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any other button, such as a neutral one, falls to default and takes no action.
        switch (which) {
            default:
                break;
            // A login request goes out only when both fields are non-empty.
            case DialogInterface.BUTTON_POSITIVE:
                EditText usernameText = this.view.findViewById(AgentManager.getResourceId("txt_username", "id"));
                EditText passwordText = this.view.findViewById(AgentManager.getResourceId("txt_password", "id"));
                if ((usernameText.getText().toString().isEmpty()) || (passwordText.getText().toString().isEmpty())) {
                    UserWrapper.onActionResult(AgentManager.callback, 5, "username or password is empty");
                } else {
                    // The login result arrives later in LoginResultHandler, which sets the
                    // logged-in flag and reports code 2 or 5.
                    this.owner.owner.requestLogin(usernameText.getText().toString(), passwordText.getText().toString(), new LoginResultHandler(this));
                }
                break;
            // Cancelling marks the user logged out and reports code 6.
            case DialogInterface.BUTTON_NEGATIVE:
                AgentManager.loggedIn = false;
                UserWrapper.onActionResult(AgentManager.callback, 6, "the login has been canceled");
        }
    }
}
