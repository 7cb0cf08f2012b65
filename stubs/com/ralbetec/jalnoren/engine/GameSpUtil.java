/* Stand-in for the maker's engine GameSpUtil: names the SharedPreferences file that holds the engine's user defaults. */
package com.ralbetec.jalnoren.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.android.base.ModuleManager;

public class GameSpUtil {
    private static String sSpName = "Cocos2dxPrefsFile";

    public static void setSp(String fileName) {
        sSpName = fileName;
    }

    public static SharedPreferences getSp() {
        return ModuleManager.getContext().getSharedPreferences(sSpName, Context.MODE_PRIVATE);
    }
}
