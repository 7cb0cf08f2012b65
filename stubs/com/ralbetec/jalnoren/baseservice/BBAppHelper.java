/* Stand-in for the maker's base-service BBAppHelper: the host app's channel, version code and version name. */
package com.ralbetec.jalnoren.baseservice;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralbetec.android.base.ModuleManager;

public class BBAppHelper {
    private static String channel;

    /** Set by the host app at start. */
    public static void setChannel(String hostChannel) {
        channel = hostChannel;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = ModuleManager.getContext();
        try {
            return context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
