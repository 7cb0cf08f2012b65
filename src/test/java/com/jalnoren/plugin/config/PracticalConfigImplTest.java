/*
 * Tests the config module against a local GameServer that serves entries with time windows, an A/B
 * value and a report flag. setUp registers keys under categories home and shop, serves banner,
 * level and three ads entries, and creates a fresh module. start() runs the hooks in order,
 * registers told and waits for the first request to finish. The tests cover reads by path and
 * type, time-window filtering, an offline start that waits for connectivity broadcasts, callbacks
 * per request, reporting of flagged entries only, caching of parsed objects until a new response,
 * and false on a failed request.
 */
package com.jalnoren.plugin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elravik.server.GameServer;
import com.ralbetec.android.config.library.ConfigClient;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PracticalConfigImplTest {
    /**
     * Target type for parsed entries: data fields fill title, and configID comes from the base
     * bean.
     */
    public static class Banner extends ConfigManager.BaseConfigBean {
        String title;
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Boolean> told = new CopyOnWriteArrayList<>();
    private GameServer server;
    private PracticalConfigImpl config;

    /**
     * start and end bound when an entry is current, with 0 leaving that side open, as the served
     * cases show. For ads, entry 3 ended at 1, entry 4 starts far ahead and entry 5 spans now, so
     * only 5 is current. Reported marks the entries whose show and click events go to the server.
     */
    static JSONObject entry(int id, String data, long start, long end, boolean reported) throws Exception {
        return new JSONObject().put("configID", id).put("data", data).put("startTime", start)
                .put("endTime", end).put("abValue", "B").put("targetReported", reported);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike a plain wait, it fails the test if the condition still does not hold after about
        // 30 s of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets a request that may have started run to its end. */
    static void settle() throws InterruptedException {
        // Runs posted work, gives a request started on another thread 300 ms to finish, then runs
        // what it posted; callers use it to show that nothing more arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        System.setProperty(ConfigClient.SERVER_PROPERTY, server.url());
        ConfigManager.addMatrixConfigKey("home", "banner", "level", "ads");
        ConfigManager.addMatrixConfigKey("shop", "offer");
        server.serveConfig("banner", entry(7, "{\"title\":\"hi\",\"style\":{\"title\":\"dark\"}}", 0, 0, true))
                .serveConfig("level", entry(1, "12", 1, 0, false))
                .serveConfig("ads", entry(3, "{\"title\":\"old\"}", 0, 1, true),
                        entry(4, "{\"title\":\"later\"}", Long.MAX_VALUE / 2, 0, true),
                        entry(5, "{\"title\":\"now\"}", 1, Long.MAX_VALUE / 2, false));
        config = new PracticalConfigImpl(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() throws Exception {
        config.afterInitModule();
        config.initSDK();
        // Registered before afterSDKInit, so it is in place when the first request starts.
        config.addRequestCallback(told::add);
        config.afterSDKInit();
        waitFor(() -> !told.isEmpty());
    }

    @Test
    public void readsServedEntriesInTheirTimeWindows() throws Exception {
        start();
        IConfigManager reads = config.getIModuleImpl();
        // With a class, data is parsed into its fields. With a string default and a null path, the
        // raw data text comes back. A path such as style or title reads inside the object.
        Banner banner = reads.getConfig("banner", null, Banner.class);
        assertEquals("hi", banner.title);
        assertEquals(7, banner.configID);
        assertEquals("{\"title\":\"hi\",\"style\":{\"title\":\"dark\"}}", reads.getConfig("banner", null, "def"));
        assertEquals("dark", reads.getConfig("banner", "style", null, Banner.class).title);
        assertEquals("hi", reads.getConfig("banner", "title", "def"));
        assertEquals(12, reads.getConfig("level", null, 0));
        // getConfigList keeps only current entries (entry 5), getConfigId gives that entry's id,
        // and getAllConfig returns all three regardless of time.
        List<Banner> ads = reads.getConfigList("ads", Banner.class);
        assertEquals(1, ads.size());
        assertEquals("now", ads.get(0).title);
        assertEquals(5, ads.get(0).configID);
        assertEquals(5, reads.getConfigId("ads"));
        assertEquals(3, reads.getAllConfig("ads", Banner.class).size());
        assertEquals("def", reads.getConfig("missing", null, "def"));
        // A missing path in an existing entry falls back to the default.
        assertEquals(9, reads.getConfig("banner", "none", 9));
        assertEquals(0, reads.getConfigList("missing", Banner.class).size());
    }

    @Test
    public void offlineStartRequestsOnceTheNetworkComesUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, afterSDKInit makes no request, and a broadcast while still
        // offline tells nobody.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.serveConfig("offer", entry(8, "sale", 0, 0, false));
        config.afterInitModule();
        config.initSDK();
        config.afterSDKInit();
        // Added after afterSDKInit, yet still told once, because the first request only runs when
        // the network comes up.
        config.addRequestCallback(told::add);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(0, told.size());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !told.isEmpty());
        assertEquals("sale", config.getConfig("offer", null, "def"));
        // A callback added after a finished request is told that result once; the extra broadcast
        // does not cause a third entry.
        config.addRequestCallback(told::add);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(Arrays.asList(true, true), told);
    }

    @Test
    public void requestCallbacksAreToldOncePerRequest() throws Exception {
        start();
        List<Boolean> late = new CopyOnWriteArrayList<>();
        List<Boolean> category = new CopyOnWriteArrayList<>();
        // late is added after the first request finished and is told its result. The shop category
        // request tells only its own callback, not late.
        config.addRequestCallback(late::add);
        waitFor(() -> late.size() == 1);
        config.requestCategoryData("shop", category::add);
        waitFor(() -> category.size() == 1);
        settle();
        assertEquals(1, late.size());
        // A full request tells late again, but told keeps its single entry.
        config.requestData();
        waitFor(() -> told.size() == 1 && late.size() == 2);
        settle();
        assertEquals(Arrays.asList(true), told);
        assertEquals(Arrays.asList(true, true), late);
        assertEquals(Arrays.asList(true), category);
    }

    @Test
    public void reportsOnlyFlaggedEntries() throws Exception {
        start();
        // Only banner's entry is flagged for reporting; level and the current ads entry 5 are not,
        // so exactly click:7 and show:7 reach the server.
        config.recordClickEvent("banner");
        config.recordShowEvent("banner");
        config.recordShowEvent("level");
        config.recordClickEvent("ads");
        waitFor(() -> server.configReports().size() >= 2);
        // Gives any stray report time to arrive before the exact count is checked.
        Thread.sleep(300);
        assertEquals(2, server.configReports().size());
        assertTrue(server.configReports().containsAll(Arrays.asList("click:7", "show:7")));
    }

    @Test
    public void parsedObjectsAreCachedUntilTheNextResponse() throws Exception {
        start();
        // The parsed object is cached: the same instance comes back, even after the server starts
        // serving new data.
        Banner first = config.getConfig("banner", null, Banner.class);
        assertSame(first, config.getConfig("banner", null, Banner.class));
        config.getConfig("banner", "title", "none");
        server.serveConfig("banner", entry(9, "{\"title\":\"new\"}", 0, 0, true));
        assertSame(first, config.getConfig("banner", null, Banner.class));
        List<Boolean> done = new CopyOnWriteArrayList<>();
        // Only a new response replaces it: after the home category request, a fresh object with
        // the new title and id 9 is returned.
        config.requestCategoryData("home", done::add);
        waitFor(() -> done.size() == 1);
        Banner fresh = config.getConfig("banner", null, Banner.class);
        assertNotSame(first, fresh);
        assertEquals("new", fresh.title);
        assertEquals("new", config.getConfig("banner", "title", "none"));
        assertEquals(9, config.getConfigId("banner"));
    }

    @Test
    public void failedRequestTellsFalse() throws Exception {
        // With the server down the first request fails, told gets false, and a callback added
        // afterwards is told false too.
        server.stop();
        start();
        assertEquals(Arrays.asList(false), told);
        List<Boolean> late = new CopyOnWriteArrayList<>();
        config.addRequestCallback(late::add);
        waitFor(() -> late.size() == 1);
        assertEquals(Arrays.asList(false), late);
    }
}
