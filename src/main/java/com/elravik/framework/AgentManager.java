package com.elravik.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.elravik.Util.SdkHttp;

import java.util.Hashtable;
import java.util.function.Function;

/**
 * The framework's simulated user SDK: init, the login dialog, logout and the exit dialog. It keeps
 * the one set of server settings, session and logged-in state that the pay and social agents use
 * too, and reports to the UserAdapter the plug-in hands in.
 */
public class AgentManager
{
  private static final String TAG = "AgentManager";
  private static final AgentManager instance = new AgentManager();

  static Activity activity;
  static Context context;
  static UserAdapter callback;
  static boolean initialized;
  static boolean loggedIn;
  static String uapiKey;
  private static String serverUrl;
  private static String uapiSecret;
  private static String userId;
  private static String sessionId;

  public static AgentManager getInstance()
  {
    return instance;
  }

  /**
   * Reads the server settings a second after being posted and reports 0, or 1 when none is set.
   */
  public void init(Activity activity, UserAdapter callback)
  {
    AgentManager.activity = activity;
    AgentManager.context = activity;
    AgentManager.callback = callback;
    PluginWrapper.runOnUiThread2(new InitRetryRunnable(this));
  }

  public void login()
  {
    PluginWrapper.runOnUiThread2(new LoginDialogTask(this));
  }

  public void startLogout()
  {
    PluginWrapper.runOnUiThread2(new LogoutTask(this));
  }

  public void exit()
  {
    PluginWrapper.runOnUiThread2(new ExitDialogTask(this));
  }

  /**
   * Shows a dialog whose title and message are string resource names.
   */
  public void showDialog(String title, String message)
  {
    PluginWrapper.runOnUiThread2(new MessageDialogTask(title, message));
  }

  /**
   * The one login request; its reply goes through LoginDataHandler to the listener.
   */
  static void requestLogin(String username, String password, ResultListener listener)
  {
    Hashtable<String, String> form = new Hashtable<String, String>();
    form.put("username", username);
    form.put("password", password);
    SdkHttp.post(serverUrl + "/login", form, new LoginDataHandler(AgentManager2.getInstance(), listener));
  }

  void logout()
  {
    SdkHttp.post(serverUrl + "/logout", sessionForm(), new LoginCheckHandler(this));
  }

  static Hashtable<String, String> sessionForm()
  {
    Hashtable<String, String> form = new Hashtable<String, String>();
    form.put("session_id", sessionId);
    form.put("user_id", userId);
    return form;
  }

  /**
   * Shows the plugin_login dialog in the context's package; the listener, built on its view, takes
   * both buttons. It can't be dismissed by the back key.
   */
  static void showLoginDialog(Context context, Function<View, DialogInterface.OnClickListener> listenerFor)
  {
    Resources resources = context.getResources();
    String packageName = context.getPackageName();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(resources.getIdentifier("plugin_login_title", "string", packageName));
    View view = LayoutInflater.from(context).inflate(resources.getIdentifier("plugin_login", "layout", packageName), null);
    builder.setView(view);
    DialogInterface.OnClickListener listener = listenerFor.apply(view);
    builder.setPositiveButton(resources.getIdentifier("plugin_login", "string", packageName), listener);
    builder.setNegativeButton(resources.getIdentifier("plugin_cancel", "string", packageName), listener);
    builder.setCancelable(false);
    builder.show();
  }

  boolean isUserLogined()
  {
    return loggedIn;
  }

  static void setLoggedIn(boolean loggedIn)
  {
    AgentManager.loggedIn = loggedIn;
  }

  static int getResourceId(String name, String type)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  static void showMessage(String message)
  {
    Log.i(TAG, message);
  }

  static void setUserSession(String userId, String sessionId)
  {
    AgentManager.userId = userId;
    AgentManager.sessionId = sessionId;
  }

  static String getUserId()
  {
    return userId;
  }

  static String getSessionId()
  {
    return sessionId;
  }

  static void setServerUrl(String serverUrl)
  {
    AgentManager.serverUrl = serverUrl;
  }

  static String getServerUrl()
  {
    return serverUrl;
  }

  static String getUapiKey()
  {
    return uapiKey;
  }

  static void setUapiSecret(String uapiSecret)
  {
    AgentManager.uapiSecret = uapiSecret;
  }

  static String getUapiSecret()
  {
    return uapiSecret;
  }
}
