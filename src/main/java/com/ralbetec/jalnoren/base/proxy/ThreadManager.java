/*
 * Queues tasks on the main looper, either now or after delayMillis; even when called from the main
 * thread, the task runs later, never inline.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具：任务都在主线程执行
 */
public class ThreadManager {

    public static void run(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void delay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
