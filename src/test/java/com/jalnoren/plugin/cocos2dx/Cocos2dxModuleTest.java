/*
 * Checks the engine module under Robolectric. It covers start-up storing the channel and
 * registering one engine instance under two names, view lifecycle forwarding and its
 * notifications, and the engine dialog. It also covers lifecycle work posted to a worker thread,
 * the user-defaults file name, emulator detection by product name and a lazily made module
 * implementation. Notifications are counted from log entries under CallNative.TAG. The tests work
 * on static singletons such as BBCocos2dxModule.getInstance() and static flags, so a test that
 * changes a flag restores it.
 */
package com.jalnoren.plugin.cocos2dx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.BaseConfig;
import com.ralbetec.jalnoren.base.LazyModuleProvider;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxModule;
import com.ralbetec.jalnoren.cocos2dx.Cocos2dxLifeCycleThreadManager;
import com.ralbetec.jalnoren.engine.GameSpUtil;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxModuleTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void c1StartStoresChannelAndRegistersEngine() {
        BBAppHelper.setChannel("c1");
        BaseConfig.setInitConfig(true);
        new PluginCocos2dx(app).initSDK();
        SharedPreferences sp = GameSpUtil.getSp();
        assertEquals("c1", sp.getString("BB_CHANNEL_ID", null));
        // After initSDK the channel is stored but its check entry is not; that entry appears only
        // once initCocos2dx runs, as the last assertion shows.
        assertFalse(sp.contains("BB_CHANNEL_ID" + CallNative.CHECK_SUFFIX));
        assertSame(BBCocos2dxModule.getInstance(), ModuleManager.getModule("SDK_Cocos2dx"));
        assertSame(BBCocos2dxModule.getInstance(), ModuleManager.getModule("SDK_Engine"));

        BBCocos2dxConfig.setDebug(false);
        BBCocos2dxConfig.initCocos2dx();
        assertTrue(sp.contains("BB_CHANNEL_ID" + CallNative.CHECK_SUFFIX));
    }

    @Test
    public void c2ViewForwardsLifecycleAndDialogs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResizeLayout view = BBCocos2dxModule.getInstance().createContentView(activity);
        activity.setContentView(view);
        view.onCreate(activity);
        view.onStart(activity);
        view.onResume(activity);
        view.onPause(activity);
        // onPause pauses the GL view.
        assertTrue(view.getGLSurfaceView().isPaused());
        view.onStop(activity);
        // One start and one stop so far, so each notification was logged exactly once.
        assertEquals(1, notifications("APP_ON_START"));
        assertEquals(1, notifications("APP_ON_STOP"));

        Cocos2dxHelper.showDialog("title", "message");
        // showDialog posts to the main looper, so the dialog exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("title", shadowOf(dialog).getTitle().toString());

        // With lifecycle work off the UI thread, onResume and onStop run on
        // Cocos2dxLifeCycleThreadManager's thread; the test waits up to five seconds for a latch
        // task posted after them on the same manager before checking.
        BBCocos2dxHelper.setLifeCycleOnUIThread(false);
        try {
            view.onResume(activity);
            view.onStop(activity);
            CountDownLatch done = new CountDownLatch(1);
            Cocos2dxLifeCycleThreadManager.getInstance().post(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            // Restores the static flag even when the wait fails, so later tests see lifecycle on
            // the UI thread again.
            BBCocos2dxHelper.setLifeCycleOnUIThread(true);
        }
        // The resume run off the UI thread unpaused the view, and the second stop logged
        // APP_ON_STOP a second time.
        assertFalse(view.getGLSurfaceView().isPaused());
        assertEquals(2, notifications("APP_ON_STOP"));

        // After onDestroy a new showDialog shows nothing: the latest dialog is still the earlier
        // one.
        view.onDestroy(activity);
        Cocos2dxHelper.showDialog("after destroy", "message");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static long notifications(String name) {
        // Counts only exact postNotification messages for the given name.
        return ShadowLog.getLogsForTag(CallNative.TAG).stream()
                .filter(item -> item.msg.equals("postNotification " + name)).count();
    }

    @Test
    public void c3SpFileNameMovesStoreAndEmptyKeepsIt() {
        ModuleManager.setContext(app);
        // The non-empty name moves the store; the empty name that follows is ignored, so the
        // channel lands in game_defaults.
        BBCocos2dxConfig.setSpFileName("game_defaults");
        BBCocos2dxConfig.setSpFileName("");
        BBCocos2dxConfig.setChannel("c3");
        BBCocos2dxConfig.initCocos2dx();
        assertEquals("c3", app.getSharedPreferences("game_defaults", 0).getString("BB_CHANNEL_ID", null));
    }

    @Test
    public void c4EmulatorByProductName() {
        // These three product names count as emulators; sdkx shows that a name merely starting
        // with sdk does not, and a null product is handled without error.
        for (String product : new String[]{"sdk", "google_sdk", "sdk_gphone64_arm64"}) {
            ShadowBuild.setProduct(product);
            assertTrue(product, BBCocos2dxHelper.isAndroidEmulator());
        }
        for (String product : new String[]{"sdkx", "oriole", null}) {
            ShadowBuild.setProduct(product);
            assertFalse(product, BBCocos2dxHelper.isAndroidEmulator());
        }
    }

    @Test
    public void c5LazyImplementationMadeOnce() {
        // made counts getModuleImpl calls: none before the first getIModuleImpl, and exactly one
        // after two calls that return the same object.
        AtomicInteger made = new AtomicInteger();
        LazyModuleProvider<Object> provider = new LazyModuleProvider<Object>() {
            @Override
            protected Object getModuleImpl() {
                made.incrementAndGet();
                return new Object();
            }

            @Override
            public int getVersionCode() {
                return 0;
            }
        };
        assertEquals(0, made.get());
        assertSame(provider.getIModuleImpl(), provider.getIModuleImpl());
        assertEquals(1, made.get());
    }
}
