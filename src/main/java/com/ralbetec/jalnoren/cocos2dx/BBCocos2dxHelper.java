/*
 * Holds the Cocos2d-x integration settings as static fields for the whole process: channel, debug
 * flag, touch lock, so path and where lifecycle work runs. init, setChannel and setDebug only
 * store values. initSDK reads the stored channel and debug flag, so those must be set before it is
 * called. Cocos2dxLifeCycleThreadManager reads lifeCycleOnUIThread() on each post. runOnUiThread
 * either runs a task at once or hands it to the main thread.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.android.base.ModuleManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class BBCocos2dxHelper {

	public final static String TAG = "BBCocos2dx";
	//渠道号
	private static String mChannel;
	//是否开启debug模式，默认不开启，有需求可以通过调用{@link #setDebug(boolean)}接口开启
	private static boolean mDebug;
	//touch事件是否锁定，默认不锁定，有需求可以通过调用{@link #lockGameTouch}接口锁定touch事件
	private static boolean mLockGameTouch;
	private static String soPath;

	/**
	 * Created when the class loads and bound to the main looper, so work posted through it from
	 * any thread runs on the main thread.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * When true, Cocos2dxLifeCycleThreadManager.post runs each runnable inline on the caller's
	 * thread instead of its own HandlerThread.
	 */
	private static boolean lifeCycleOnUIThread = true;

	/**
	 * 获取游戏环境上下文
	 *
	 * @return 游戏环境上下文
	 */
	public static Context getContext() {
		return ModuleManager.getContext();
	}

	public static String getSoPath() {
		return soPath;
	}

	/**
	 * 设置游戏的渠道号和debug模式
	 * @param pChannel 渠道号
	 * @param debug 是否开启debug模式
	 */
	public static void init(String pChannel, boolean debug) {
		mChannel = pChannel;
		mDebug = debug;
	}

	/**
	 * 初始化游戏相关的SDK
	 */
	public static void initSDK() {
		Cocos2dxHelper.init(ModuleManager.getContext());
		PSNetwork.init(ModuleManager.getContext());
		PSNative.init(ModuleManager.getContext());
		// Both branches write the current mChannel under BB_CHANNEL_ID. Debug mode uses the
		// WithoutVertify call and release mode uses setUserDefault, so a channel set after this
		// call is not written.
		if(isDebug()) {
			CallNative.setUserDefaultWithoutVertify("BB_CHANNEL_ID", mChannel);
		} else {
			CallNative.setUserDefault("BB_CHANNEL_ID", mChannel);
		}
	}

	/**
	 * 是否是模拟器
	 */
	public final static boolean isAndroidEmulator() {
		Log.d(TAG, "model=" + Build.MODEL);
		Log.d(TAG, "product=" + Build.PRODUCT);
		String product = Build.PRODUCT;
		boolean isEmulator = false;
		if (product != null) {
			// Matches a product of exactly "sdk" or one containing "_sdk" or "sdk_". For example,
			// "sdk_gphone_x86" gives true and "sdk" gives true; a null PRODUCT stays false.
			isEmulator = product.equals("sdk") || product.contains("_sdk")
					|| product.contains("sdk_");
		}
		Log.d(TAG, "isEmulator=" + isEmulator);
		return isEmulator;
	}

	/**
	 * 是否开启Debug模式
	 */
	protected static boolean isDebug() {
		return mDebug;
	}

	/**
	 * 是否锁定Touch事件
	 */
	public static boolean isLockGameTouch() {
		return mLockGameTouch;
	}

	/**
	 * 获取生命周期执行线程标志
	 * @return true在ui线程执行，false在单独创建的线程执行
	 */
	public static boolean lifeCycleOnUIThread() {
		return lifeCycleOnUIThread;
	}

	/**
	 * 锁定Touch事件
	 */
	public static void lockGameTouch(boolean lockGameTouch) {
		mLockGameTouch = lockGameTouch;
	}

	public static void runOnUiThread(Runnable runnable) {
		// On the main thread the runnable finishes before this returns. From any other thread it
		// is queued and runs later, in posting order.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			mHandler.post(runnable);
		}
	}

	/**
	 * 设置定位正在使用的渠道号
	 * @param pChannel 正在使用的渠道号
	 */
	public static void setChannel(String pChannel) {
		mChannel = pChannel;
	}

	/**
	 * 设置是否开启Debug模式
	 * @param debug 是否开启Debug模式
	 */
	public static void setDebug(boolean debug) {
		mDebug = debug;
	}

	/**
	 * 设置生命周期执行线程，默认在ui线程执行
	 * @param lifeCycleOnUIThread true在ui线程执行，false在单独创建的线程执行
	 */
	public static void setLifeCycleOnUIThread(boolean lifeCycleOnUIThread) {
		BBCocos2dxHelper.lifeCycleOnUIThread = lifeCycleOnUIThread;
	}

	public static void setSoPath(String soPath) {
		BBCocos2dxHelper.soPath = soPath;
	}
}
