/* Stand-in for the maker's NetUtil: whether the device has a connected network. */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.android.base.ModuleManager;

public class NetUtil {

    public static boolean isNetActive() {
        Context context = ModuleManager.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
