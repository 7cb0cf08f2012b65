/* Stand-in for the engine's native bridge (CallNative): user defaults kept in the SharedPreferences file GameSpUtil names, notifications logged. */
package com.jalnoren.bbmodule.system.jni;

import android.util.Log;

import com.ralbetec.jalnoren.engine.GameSpUtil;

public class CallNative {
    public static final String TAG = "CallNative";
    /** Suffix of the entry that holds a verified value's check. */
    public static final String CHECK_SUFFIX = ".check";

    /** Stores the value with a check entry, so the engine can verify it when it reads it. */
    public static void setUserDefault(String key, String value) {
        GameSpUtil.getSp().edit().putString(key, value)
                .putString(key + CHECK_SUFFIX, Integer.toHexString((key + "=" + value).hashCode())).apply();
    }

    /** Stores the value alone; it is read without verification. */
    public static void setUserDefaultWithoutVertify(String key, String value) {
        GameSpUtil.getSp().edit().putString(key, value).remove(key + CHECK_SUFFIX).apply();
    }

    public static void postNotification(String name) {
        Log.i(TAG, "postNotification " + name);
    }
}
