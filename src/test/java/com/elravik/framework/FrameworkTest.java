/*
 * Drives the framework's agents under Robolectric against a local game server and checks the
 * string each result leaves on the native side. Each test starts a fresh server and builds an
 * activity, then loads settings through PluginWrapper.init and points server_url at the server. It
 * also resets the static login and init flags and initializes the user, pay and social agents with
 * one proxy object. Finally it idles and clears the recorded calls, so result(n) counts from one.
 * Dialog flows go through typeAndClick and click, and server replies, which come from another
 * thread, are waited for by await, which pumps the main looper in a bounded loop.
 */
package com.elravik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.elravik.Util.SdkHttpListener;
import com.elravik.server.GameServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    /** The plug-in: one object handing in every adapter kind. */
    static final Object plugin = Proxy.newProxyInstance(FrameworkTest.class.getClassLoader(), new Class<?>[] {UserAdapter.class,
            PluginAdapter.class, SocialAdapter.class, ExtraDataAdapter.class, AdsAdapter.class, ListAdapter.class}, (p, m, a) -> null);
    /**
     * Slash form of the proxy's class name. The assertions expect the wrappers to send it followed
     * by one adapter-kind digit as the key, for example KEY + "5" for the user adapter, then the
     * code and message, all separated by single spaces.
     */
    static final String KEY = plugin.getClass().getName().replace('.', '/');
    GameServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so no reply state such as paid carries over
        // between tests.
        server = GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginWrapper.init(activity);
        // Placed after PluginWrapper.init has loaded the settings and before the agents' init, so
        // the inits below read this test's server address.
        ConfigStore.getConfig().put("server_url", server.url());
        // These flags are static and outlive a test in the same JVM, so they are cleared before
        // each init to start every test uninitialized and logged out.
        AgentManager.initialized = AgentManager.loggedIn = AgentManager2.initStarted = PluginLoader.loggedIn = false;
        AgentManager.getInstance().init(activity, (UserAdapter) plugin);
        AgentManager2.getInstance().init(activity, (PluginAdapter) plugin);
        PluginLoader.getInstance().init(activity, (SocialAdapter) plugin);
        // Idling runs whatever the inits posted; clearing afterwards keeps their own reports out
        // of the counts that result(n) checks.
        idle();
        NativeSide.calls.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Advances the paused main looper's clock by one second, running every task posted with a
        // delay up to that.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper, within a bound, until the condition holds (HTTP replies come from another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of one idle plus a 20 ms sleep, about five seconds; if the condition
        // never holds it returns quietly and the caller's assertion reports the failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Waits, within a bound, for the native side to have received n results; answers the last. */
    static String result(int n) throws InterruptedException {
        await(() -> NativeSide.calls.size() >= n);
        // Fails with the whole list as message when more than n calls arrived, or fewer after the
        // wait ran out; only then is index n - 1 the n-th result.
        assertEquals(NativeSide.calls.toString(), n, NativeSide.calls.size());
        return NativeSide.calls.get(n - 1);
    }

    /**
     * which is a DialogInterface button constant; the idle afterwards runs whatever the click
     * listener posted.
     */
    static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    static void typeAndClick(String user, String password, int which) {
        // Works on the newest alert dialog, so the login dialog must already be shown, which is
        // why callers idle before calling; the two fields are found by the framework's layout ids.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txt_username)).setText(user);
        ((EditText) dialog.findViewById(R.id.txt_password)).setText(password);
        click(dialog, which);
    }

    /**
     * before is the number of native calls already recorded, so a successful login is expected as
     * call before + 1, with code 2 and the server's reply user:alice.
     */
    void userLogin(int before) throws Exception {
        AgentManager.getInstance().login();
        idle();
        typeAndClick("alice", "secret", DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "5 2 user:alice", result(before + 1));
    }

    static String title() {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * Lets PluginWrapper.createPlugin build a listener by reflection; it logs each forwarded
     * lifecycle callback into seen so their order can be checked, and keeps the Context passed to
     * it.
     */
    public static class Bridged implements LifecycleListener {
        final List<String> seen = new ArrayList<>();
        final Context context;

        public Bridged(Context context) { this.context = context; }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode); }
        public void onDestroy() { seen.add("destroy"); }
        public void onNewIntent(Intent intent) { seen.add("intent"); }
        public void onPause() { seen.add("pause"); }
        public void onResume() { seen.add("resume"); }
        public void onStart() { seen.add("start"); }
        public void onStop() { seen.add("stop"); }
    }

    @Test
    public void bridgeLoadsSettingsForwardsLifecycleAndBuildsPlugins() {
        assertEquals("demo_key", ConfigStore.getConfig().get("uapi_key"));
        // The class name is given in slash form with $ for the nested class; a name that cannot be
        // found yields null, as the next check with a missing class shows.
        Bridged bridged = (Bridged) PluginWrapper.createPlugin("com/elravik/framework/FrameworkTest$Bridged");
        assertTrue(bridged.context != null);
        assertEquals(null, PluginWrapper.createPlugin("com.elravik.framework.Missing"));
        PluginWrapper.setPlugin(bridged);
        PluginWrapper.start();
        PluginWrapper.resume();
        PluginWrapper.pause();
        PluginWrapper.stop();
        PluginWrapper.activityResult(7, 0, null);
        PluginWrapper.newIntent(new Intent());
        PluginWrapper.destroy();
        assertEquals("[start, resume, pause, stop, result 7, intent, destroy]", bridged.seen.toString());
        List<String> ran = new ArrayList<>();
        // runOnGlThread runs its task at once here, while runOnUiThread2 only posts to the main
        // looper, so "ui" appears only after idle().
        PluginWrapper.runOnUiThread2(() -> ran.add("ui"));
        PluginWrapper.runOnGlThread(() -> ran.add("gl"));
        assertEquals("[gl]", ran.toString());
        idle();
        assertEquals("[gl, ui]", ran.toString());
    }

    @Test
    public void resultsReachTheGameWithTheAdapterKindDigit() throws Exception {
        // The expected list maps each wrapper to its digit: 5 user, 3 pay, 6 social, 4 share, 1
        // ads, 7 push. The points callback puts the points in the code slot, with the word points
        // as message.
        UserWrapper.onActionResult((UserAdapter) plugin, 1, "u");
        IAPWrapper.onPayResult((PluginAdapter) plugin, 2, "p");
        SocialWrapper.onSocialResult((SocialAdapter) plugin, 3, "s");
        ShareWrapper.onShareResult((ExtraDataAdapter) plugin, 4, "h");
        AdsWrapper.onAdsResult((AdsAdapter) plugin, 5, "a");
        AdsWrapper.onPlayerGetPoints((AdsAdapter) plugin, 60);
        PushWrapper.onActionResult((ListAdapter) plugin, 7, "n");
        assertEquals("[" + KEY + "5 1 u, " + KEY + "3 2 p, " + KEY + "6 3 s, " + KEY + "4 4 h, " + KEY + "1 5 a, "
                + KEY + "1 60 points, " + KEY + "7 7 n]", NativeSide.calls.toString());
    }

    @Test
    public void userInitReportsZeroOrFailsWithNoSettings() throws Exception {
        // With the settings cleared, init reports code 1; after ConfigStore.init reloads them, the
        // second init reports code 0 with a null message.
        AgentManager.initialized = false;
        ConfigStore.getConfig().clear();
        AgentManager.getInstance().init(activity, (UserAdapter) plugin);
        idle();
        assertEquals(KEY + "5 1 fail to  call init of AgentManager", result(1));
        AgentManager.initialized = false;
        ConfigStore.init(activity);
        AgentManager.getInstance().init(activity, (UserAdapter) plugin);
        idle();
        assertEquals(KEY + "5 0 null", result(2));
    }

    @Test
    public void userLoginGetsTheServersExt() throws Exception {
        // A second login while logged in answers code 2 with "Already logined!" and shows no
        // dialog, so no idle is needed.
        userLogin(0);
        AgentManager.getInstance().login();
        assertEquals(KEY + "5 2 Already logined!", result(2));
    }

    @Test
    public void userLoginFailures() throws Exception {
        // Code 5 covers three failures: not initialized, an empty field, and a stopped server
        // (empty message). Code 6 is a cancel, and loggedIn stays false after the failed request.
        AgentManager.initialized = false;
        AgentManager.getInstance().login();
        assertEquals(KEY + "5 5 fail", result(1));
        AgentManager.initialized = true;
        AgentManager.getInstance().login();
        idle();
        typeAndClick("alice", "", DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "5 5 username or password is empty", result(2));
        AgentManager.getInstance().login();
        idle();
        typeAndClick("", "", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(KEY + "5 6 the login has been canceled", result(3));
        server.stop();
        AgentManager.getInstance().login();
        idle();
        typeAndClick("alice", "secret", DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "5 5 ", result(4));
        assertFalse(AgentManager.loggedIn);
    }

    @Test
    public void userLogout() throws Exception {
        // Logout before any login gives 8 "not need logout"; after a real login it gives 7 and
        // clears loggedIn.
        AgentManager.getInstance().startLogout();
        assertEquals(KEY + "5 8 not need logout", result(1));
        userLogin(1);
        AgentManager.getInstance().startLogout();
        assertEquals(KEY + "5 7 ", result(3));
        assertFalse(AgentManager.loggedIn);
        // Sets the flag without a server session, so the logout request fails and reports 8 with
        // an empty message.
        AgentManager.loggedIn = true;
        AgentManager.getInstance().startLogout();
        assertEquals(KEY + "5 8 ", result(4));
    }

    @Test
    public void exitReportsOnSureOnly() throws Exception {
        // The first exit dialog is dismissed with the negative button, which reports nothing; only
        // the positive button of the second sends 12 "exit", so the list holds exactly one call.
        AgentManager.getInstance().exit();
        idle();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        AgentManager.getInstance().exit();
        idle();
        assertEquals("Exit the game?", title());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[" + KEY + "5 12 exit]", NativeSide.calls.toString());
    }

    @Test
    public void dialogsShowNamedStrings() {
        // showDialog takes string resource names, and the title and message checked are their
        // resolved texts.
        AgentManager.getInstance().showDialog("plugin_rank", "plugin_pay_content");
        idle();
        assertEquals("Leaderboard", title());
        assertEquals("Confirm the payment?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AgentManager2.getInstance().showDialog("plugin_pay", "plugin_pay");
        idle();
        assertEquals("Pay", title());
        SdkContext.getInstance().init(activity);
        SdkContext.getInstance().showDialog("plugin_achievement", "plugin_exit");
        idle();
        assertEquals("Achievements", title());
    }

    @Test
    public void payInitReportsFiveOrSix() throws Exception {
        // Same pattern as user init, with pay codes: 6 when the settings are cleared, 5 once they
        // are reloaded.
        AgentManager2.initStarted = false;
        ConfigStore.getConfig().clear();
        AgentManager2.getInstance().init(activity, (PluginAdapter) plugin);
        assertEquals(KEY + "3 6 fail to  call init of AgentManager", result(1));
        AgentManager2.initStarted = false;
        ConfigStore.init(activity);
        AgentManager2.getInstance().init(activity, (PluginAdapter) plugin);
        assertEquals(KEY + "3 5 null", result(2));
    }

    /**
     * Fields read by the pay flow: product id, display name and price as text.
     */
    static Hashtable<String, String> product() {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("Product_Id", "gem100");
        info.put("Product_Name", "100 gems");
        info.put("Product_Price", "1");
        return info;
    }

    /** Waits, within a bound, for the next dialog that the runnable brings up. */
    static AlertDialog awaitDialog(Runnable trigger) throws InterruptedException {
        // Clearing the latest dialog first makes the wait end only on a newly shown one, not on a
        // dialog left from earlier.
        ShadowAlertDialog.reset();
        trigger.run();
        // Still null if no dialog showed within await's bound.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void payLogsInOrdersConfirmsAndPays() throws Exception {
        // Not yet logged in, so paying first shows the login dialog. After login the confirm
        // dialog appears only after an asynchronous step, hence awaitDialog with an empty trigger.
        // The first confirm reports 1 while the server says unpaid; after setPaid(true) a confirm
        // reports 0, and a cancel reports 2.
        AgentManager2.getInstance().payForProduct(product());
        idle();
        typeAndClick("bob", "pw", DialogInterface.BUTTON_POSITIVE);
        AlertDialog confirm = awaitDialog(() -> { });
        assertEquals("Pay", title());
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "3 1 ", result(1));
        server.setPaid(true);
        // The earlier login still holds, so these pays go straight to the confirm dialog.
        click(awaitDialog(() -> AgentManager2.getInstance().payForProduct(product())), DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "3 0 ", result(2));
        click(awaitDialog(() -> AgentManager2.getInstance().payForProduct(product())), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(KEY + "3 2 the pay has been canceled", result(3));
    }

    @Test
    public void payFailures() throws Exception {
        // Null info fails at once with code 1 "info is null"; cancelling the login reports 2 with
        // an empty message, and an empty password reports 1.
        AgentManager2.getInstance().payForProduct(null);
        assertEquals(KEY + "3 1 info is null", result(1));
        AgentManager2.getInstance().payForProduct(product());
        idle();
        typeAndClick("", "", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(KEY + "3 2 ", result(2));
        AgentManager2.getInstance().payForProduct(product());
        idle();
        typeAndClick("bob", "", DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "3 1 username or password is empty", result(3));
        // Marked logged in so the flow reaches the pay request against a stopped server, which
        // reports 3 with a null message.
        AgentManager.loggedIn = true;
        server.stop();
        AgentManager2.getInstance().payForProduct(product());
        assertEquals(KEY + "3 3 null", result(4));
        // With no active network the next pay reports 1 "Network error!".
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AgentManager2.getInstance().payForProduct(product());
        assertEquals(KEY + "3 1 Network error!", result(5));
    }

    @Test
    public void socialSignInAndOut() throws Exception {
        // Only the social agent is started: no user or pay agent init has read the server settings.
        AgentManager.setServerUrl(null);
        AgentManager.uapiKey = null;
        AgentManager.setUapiSecret(null);
        // Re-initialized after clearing, so the social agent runs without the values the other
        // agents set. Its codes: 6 for an unneeded sign-out or a cancel, 5 for sign-in with the
        // user, 7 for sign-out, 8 when the flag is set without a session.
        PluginLoader.getInstance().init(activity, (SocialAdapter) plugin);
        PluginLoader.getInstance().signOut();
        assertEquals(KEY + "6 6 not need logout", result(1));
        click(awaitDialog(() -> PluginLoader.getInstance().signIn()), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(KEY + "6 6 the login has been canceled", result(2));
        PluginLoader.getInstance().signIn();
        idle();
        typeAndClick("carol", "pw", DialogInterface.BUTTON_POSITIVE);
        assertEquals(KEY + "6 5 user:carol", result(3));
        PluginLoader.getInstance().signOut();
        assertEquals(KEY + "6 7 ", result(4));
        assertFalse(PluginLoader.loggedIn);
        PluginLoader.loggedIn = true;
        PluginLoader.getInstance().signOut();
        assertEquals(KEY + "6 8 invalid session", result(5));
    }

    @Test
    public void scoresAchievementsAndScreens() {
        // Score and achievement results show up as toasts, not as native calls, and the two
        // screens as titled dialogs.
        PluginLoader.getInstance().submitScore("board", 10);
        idle();
        assertEquals("success to submit", ShadowToast.getTextOfLatestToast());
        PluginLoader.getInstance().unlockAchievement("first");
        idle();
        assertEquals("success to unlock", ShadowToast.getTextOfLatestToast());
        PluginLoader.getInstance().showLeaderboard();
        idle();
        assertEquals("Leaderboard", title());
        PluginLoader.getInstance().showAchievements();
        idle();
        assertEquals("Achievements", title());
    }

    @Test
    public void shareToastsAndReportsTheText() throws Exception {
        // A share reports code 0 with the shared text as message and also shows a toast.
        ShareHelper.getInstance().init(activity, (ExtraDataAdapter) plugin);
        Hashtable<String, String> info = new Hashtable<>();
        info.put("SharedText", "hello");
        ShareHelper.getInstance().share(info);
        assertEquals(KEY + "4 0 hello", result(1));
        assertEquals("success to share", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adDialogClosesByItsControlOrTheRunnable() {
        // The first child of the dialog's content view is its close control; clicking it closes
        // the dialog without an idle. After dismissAdDialog, the test idles before checking.
        SdkContext.getInstance().init(activity);
        SdkContext.getInstance().showAdDialog();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((android.view.ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(ad.isShowing());
        SdkContext.getInstance().showAdDialog();
        idle();
        SdkContext.getInstance().dismissAdDialog();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each of the four handlers fails with 5 both on unparseable text and on a refused status,
     * which makes eight entries. A ninth comes from LoginDataHandler with only errMsg success.
     * ChargeResponseHandler with status ok succeeds with code 2 and the ext value.
     */
    @Test
    public void handlersRefuseBadReplies() throws Exception {
        List<String> seen = new ArrayList<>();
        ResultListener listener = new ResultListener() {
            public void onFailure(int code, String message) { seen.add("fail " + code + message); }
            public void onSuccess(int code, String message) { seen.add("ok " + code + message); }
        };
        LoginDataHandler login = new LoginDataHandler(AgentManager2.getInstance(), listener);
        SdkHttpListener[] handlers = {login, new SessionResponseHandler(login), new ChargeResponseHandler(login), new PayResponseHandler(login)};
        for (SdkHttpListener handler : handlers) {
            handler.onResponse("not json");
            handler.onResponse("{\"errMsg\":\"refused\",\"status\":\"refused\"}");
        }
        new LoginDataHandler(AgentManager2.getInstance(), listener).onResponse("{\"errMsg\":\"success\"}");
        new ChargeResponseHandler(login).onResponse("{\"status\":\"ok\",\"ext\":\"e\"}");
        assertEquals("[fail 5, fail 5, fail 5, fail 5, fail 5, fail 5, fail 5, fail 5, fail 5, ok 2e]", seen.toString());
        // These handlers report straight to the native side, in this order: both order replies
        // give pay 1 null, unparseable pay text gives pay 1 with an empty message, an empty login
        // check gives user 8, and a JSON array gives social 8 with the exception text.
        new OrderResponseHandler(3).onResponse("{\"status\":\"refused\"}");
        new OrderResponseHandler(3).onResponse("{\"status\":\"ok\"}");
        new PayResponseCallback().onResponse("not json");
        new LoginCheckHandler(AgentManager.getInstance()).onResponse("{}");
        new SocialResponseCallback(PluginLoader.getInstance()).onResponse("[]");
        assertEquals("[" + KEY + "3 1 null, " + KEY + "3 1 null, " + KEY + "3 1 , " + KEY + "5 8 , " + KEY
                + "6 8 org.json.JSONException: Value [] of type org.json.JSONArray cannot be converted to JSONObject]", NativeSide.calls.toString());
    }
}
