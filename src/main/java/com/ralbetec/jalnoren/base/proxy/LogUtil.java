/*
 * Thin wrappers over Android Log; printBorder returns a fresh printer whose print writes one debug
 * entry that frames the label and value in box-drawing lines.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 带边框的日志
     */
    public static BorderPrinter printBorder() {
        return new BorderPrinter();
    }

    public static class BorderPrinter {
        public void print(String tag, String label, Object value) {
            Log.d(tag, "┌──────── " + label + "\n│ " + value + "\n└────────");
        }
    }
}
