/* Stand-in for the Cocos2d-x engine's Cocos2dxHelper: keeps the context, the helper listener and the activity-result listeners; forwards the engine's dialogs. */
package org.cocos2dx.lib;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
    private static Context sContext;
    private static Cocos2dxHelperListener sListener;
    private static boolean sEnabled;
    private static final Set<PreferenceManager.OnActivityResultListener> sOnActivityResultListeners = new LinkedHashSet<>();

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);
    }

    public static void init(Context context) {
        sContext = context;
        sEnabled = true;
    }

    public static Cocos2dxGLSurfaceView createSurfaceView(Context context) {
        return new Cocos2dxGLSurfaceView(context);
    }

    public static void setCocos2dxHelperListener(Cocos2dxHelperListener listener) {
        sListener = listener;
    }

    public static void setEnable(boolean enabled) {
        sEnabled = enabled;
    }

    /** The engine asks for a dialog; it reaches the listener while one is set and the helper is enabled. */
    public static void showDialog(String title, String message) {
        if (sEnabled && sListener != null) {
            sListener.showDialog(title, message);
        }
    }

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        sOnActivityResultListeners.add(listener);
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return sOnActivityResultListeners;
    }
}
