/*
 * Runs the engine plug-in's start-up and view lifecycle once under Robolectric and prints what
 * happens instead of asserting. It prints the stored user defaults and whether both module names
 * resolve to one engine object. It also prints the GL view's paused state around onResume and
 * onPause, and the notifications logged under CallNative's tag. Host settings are set before
 * PluginCocos2dx.initSDK, and the view's callbacks run in activity order.
 */
package com.jalnoren.plugin.cocos2dx;

import android.app.Activity;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.BaseConfig;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxModule;
import com.ralbetec.jalnoren.engine.GameSpUtil;

import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's part: its module loader starts the engine module, its activity shows the engine view. Run: mvn -B test -Dtest=Cocos2dxExample */
@RunWith(RobolectricTestRunner.class)
public class Cocos2dxExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The module loader: host settings, then the plug-in.
        BBAppHelper.setChannel("example_channel");
        BaseConfig.setInitConfig(false);
        new PluginCocos2dx(activity.getApplicationContext()).initSDK();
        System.out.println("engine user defaults: " + GameSpUtil.getSp().getAll());

        // The activity: the engine view, and its lifecycle forwarded.
        BBCocos2dxModule engine = (BBCocos2dxModule) ModuleManager.getModule("SDK_Engine");
        System.out.println("SDK_Cocos2dx is SDK_Engine: " + (engine == ModuleManager.getModule("SDK_Cocos2dx")));
        // The engine module builds the layout that holds the GL view; the activity shows it before
        // the callbacks are forwarded.
        ResizeLayout view = engine.createContentView(activity);
        activity.setContentView(view);
        view.onCreate(activity);
        view.onStart(activity);
        view.onResume(activity);
        System.out.println("GL view paused after onResume: " + view.getGLSurfaceView().isPaused());
        view.onPause(activity);
        System.out.println("GL view paused after onPause: " + view.getGLSurfaceView().isPaused());
        view.onStop(activity);
        view.onDestroy(activity);
        // Reads back the Robolectric log entries under CallNative.TAG, where the engine side's
        // notifications end up.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CallNative.TAG)) {
            System.out.println("engine notified: " + item.msg);
        }
    }
}
