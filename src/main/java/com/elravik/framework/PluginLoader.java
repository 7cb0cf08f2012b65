package com.elravik.framework;

import android.content.Context;
import android.util.Log;

import com.elravik.Util.SdkHttp;

/**
 * The framework's simulated social SDK: sign-in and sign-out, score and achievement submits, and
 * the leaderboard and achievement screens. Results go to the SocialAdapter the plug-in hands in.
 */
public class PluginLoader
{
  private static final String TAG = "PluginLoader";
  private static final PluginLoader loader = new PluginLoader();

  static Context context;
  static SocialAdapter instance;
  static boolean loggedIn;

  public static PluginLoader getInstance()
  {
    return loader;
  }

  /**
   * Reads the server settings into AgentManager, as the user and pay agents' init do.
   */
  public void init(Context context, SocialAdapter adapter)
  {
    PluginLoader.context = context;
    PluginLoader.instance = adapter;
    AgentManager.setServerUrl(ConfigStore.getConfig().get("server_url"));
    AgentManager.uapiKey = ConfigStore.getConfig().get("uapi_key");
    AgentManager.setUapiSecret(ConfigStore.getConfig().get("uapi_secret"));
  }

  /**
   * Shows the sign-in dialog; SocialLoginHandler takes its buttons.
   */
  public void signIn()
  {
    PluginWrapper.runOnUiThread2(() -> AgentManager.showLoginDialog(context, view -> new SocialLoginHandler(this, view)));
  }

  public void signOut()
  {
    PluginWrapper.runOnUiThread2(new SocialLogoutTask(this));
  }

  public void submitScore(String leaderboardId, long score)
  {
    log("submit " + score + " to " + leaderboardId);
    PluginWrapper.runOnUiThread2(new SubmitSuccessToast(this));
  }

  public void unlockAchievement(String achievementId)
  {
    log("unlock " + achievementId);
    PluginWrapper.runOnUiThread2(new UnlockSuccessToast(this));
  }

  public void showLeaderboard()
  {
    PluginWrapper.runOnUiThread2(new RankPluginTask(this));
  }

  public void showAchievements()
  {
    PluginWrapper.runOnUiThread2(new AchievementRunnable(this));
  }

  boolean isLoggedIn()
  {
    return loggedIn;
  }

  void logout()
  {
    SdkHttp.post(AgentManager.getServerUrl() + "/logout", AgentManager.sessionForm(), new SocialResponseCallback(this));
  }

  /**
   * Shows the screen whose title and message are string resource names.
   */
  static void showPlugin(String title, String message)
  {
    new ErrorDialogTask(title, message).run();
  }

  static int getResourceId(String name, String type)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  static void log(String message)
  {
    Log.i(TAG, message);
  }
}
