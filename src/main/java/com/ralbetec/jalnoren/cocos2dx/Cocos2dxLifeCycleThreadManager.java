/*
 * Runs lifecycle runnables either inline or on one HandlerThread, chosen by
 * BBCocos2dxHelper.lifeCycleOnUIThread() at each call. The single instance is made when the class
 * loads, and its constructor already starts the thread. Before queuing, post restarts the thread
 * if it has died.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 放置生命周期的代码
 *
 */

public class Cocos2dxLifeCycleThreadManager {
	private HandlerThread handlerThread;
	private Handler handler;

	private static Cocos2dxLifeCycleThreadManager INSTANCE = new Cocos2dxLifeCycleThreadManager();

	public Cocos2dxLifeCycleThreadManager() {
		try {
			ensureThreadState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 确保HandlerThread是活着的
	 */
	private void ensureThreadState() {
		// The second check inside the lock stops two callers from each starting a new thread when
		// the old one is missing or dead.
		if(handlerThread == null || !handlerThread.isAlive()){
			synchronized (Cocos2dxLifeCycleThreadManager.class) {
                if(handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread(getThreadTag());
                    handlerThread.start();
                    // getLooper waits until the new thread's looper is ready, so the handler is
                    // never built without one.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
		}
	}

	public static Cocos2dxLifeCycleThreadManager getInstance(){
		return INSTANCE;
	}

	protected String getThreadTag() {
		return "Cocos2dxLifeCycleThread";
	}

	/**
	 * 放置生命周期的代码
	 */
	public void post(Runnable runnable){
        try {
            // The flag is read on every call, so a change made through setLifeCycleOnUIThread
            // applies to the next post.
            if(BBCocos2dxHelper.lifeCycleOnUIThread()) {
                runnable.run();
            } else {
                ensureThreadState();

                // The wrapper catches and prints exceptions inside the task, so one failing
                // runnable does not throw out of the HandlerThread's looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
