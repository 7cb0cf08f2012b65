/*
 * Runs the flow under Robolectric against a local GameServer. Each action is followed by step,
 * which advances the paused main looper and waits for HTTP threads, then prints what NativeSide
 * recorded. answer drives whichever dialog was shown last. The order matters: the server URL goes
 * in before the agents' init reads it, and the pay step expects its own login dialog because a
 * logout comes before it.
 */
package com.elravik.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.elravik.server.GameServer;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Example: the host's and a plug-in's part only. The host activity starts the bridge and builds the
 * plug-in by class name; the plug-in hands its adapters to the agents; a user answers the dialogs.
 * Each result the game's native side receives is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkExample {

    /**
     * One object that serves as all four adapters, so every agent reports to the same plug-in. Its
     * getters read AgentManager's shared state, and its actions forward to the agents' singletons.
     */
    public static class DemoPlugin implements UserAdapter, PluginAdapter, SocialAdapter, ExtraDataAdapter {
        public DemoPlugin(Context context) { }
        public String getSDKVersion() { return "demo"; }
        public String getUserId() { return AgentManager.getUserId(); }
        public String getUserName() { return getUserId(); }
        public String getUserToken() { return null; }
        public boolean hasFeature(String feature) { return false; }
        public boolean isLoggedIn() { return AgentManager.loggedIn; }
        public void login() { AgentManager.getInstance().login(); }
        public void setDebugMode(boolean debug) { }
        public String getToken() { return null; }
        public String getPaymentId() { return "demo"; }
        /**
         * Here, setting extras starts a pay, with the table used as the product info.
         */
        public void setExtras(Hashtable<String, String> extras) { AgentManager2.getInstance().payForProduct(extras); }
        public String getSocialId() { return "demo"; }
        public void logout() { AgentManager.getInstance().startLogout(); }
        public void reportScore(String leaderboardId, long score) { PluginLoader.getInstance().submitScore(leaderboardId, score); }
        public void setShareParams(Hashtable<String, String> shareParams) { ShareHelper.getInstance().share(shareParams); }
        public void shareTo(String target) { }
        public void showPanel() { PluginLoader.getInstance().signIn(); }
        public String getPayId() { return "demo"; }
        public void setPayInfo(Hashtable<String, String> payInfo) { }
    }

    static void step(String what) throws InterruptedException {
        System.out.println("-- " + what);
        // Fifty rounds of one simulated second each let the init that is posted a second ahead
        // run, along with callbacks posted from HTTP threads. The 20 ms sleeps give those real
        // threads time, since the simulated clock does not move them.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        for (String call : NativeSide.calls) {
            System.out.println("native callback: " + call);
        }
        // Cleared after printing, so each step shows only its own callbacks.
        NativeSide.calls.clear();
    }

    static void answer(String user, String password, int button) {
        // Takes the most recently shown dialog, so answer must follow the step that showed it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null user stands for a dialog without login fields, such as the pay confirm dialog,
        // which is only clicked.
        if (user != null) {
            ((EditText) dialog.findViewById(R.id.txt_username)).setText(user);
            ((EditText) dialog.findViewById(R.id.txt_password)).setText(password);
        }
        // performClick runs that button's OnClickListener, for example SocialLoginHandler with
        // BUTTON_POSITIVE.
        dialog.getButton(button).performClick();
    }

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginWrapper.init(activity);
        // Must be in the table before the agents' init reads the server settings.
        ConfigStore.getConfig().put("server_url", server.url());
        // The nested class is named with slashes and a $, the form this call is given.
        DemoPlugin plugin = (DemoPlugin) PluginWrapper.createPlugin("com/elravik/framework/FrameworkExample$DemoPlugin");
        AgentManager.getInstance().init(activity, plugin);
        step("user init");
        AgentManager2.getInstance().init(activity, plugin);
        step("pay init");
        plugin.login();
        step("login dialog shown");
        answer("player1", "secret", DialogInterface.BUTTON_POSITIVE);
        step("login");
        plugin.logout();
        step("logout");
        Hashtable<String, String> product = new Hashtable<>();
        product.put("Product_Id", "gem100");
        product.put("Product_Name", "100 gems");
        product.put("Product_Price", "1");
        plugin.setExtras(product);
        step("pay: login dialog shown");
        answer("player1", "secret", DialogInterface.BUTTON_POSITIVE);
        step("pay: confirm dialog shown");
        answer(null, null, DialogInterface.BUTTON_POSITIVE);
        step("pay (the server answers unpaid)");
        Hashtable<String, String> share = new Hashtable<>();
        share.put("SharedText", "I won!");
        // ShareHelper and PluginLoader are set up just before use; PluginLoader.init copies
        // server_url and the keys into AgentManager again.
        ShareHelper.getInstance().init(activity, plugin);
        plugin.setShareParams(share);
        step("share");
        PluginLoader.getInstance().init(activity, plugin);
        plugin.showPanel();
        step("social sign-in dialog shown");
        answer("player1", "secret", DialogInterface.BUTTON_POSITIVE);
        step("social sign-in");
        server.stop();
    }
}
