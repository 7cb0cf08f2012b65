/*
 * All state is static: init sets the context, the main-thread handler and the config store.
 * Afterwards the class forwards host lifecycle events to the listener given to setPlugin, builds
 * plugins by class name through reflection, and routes callbacks to the GL thread, a plugin
 * handler or the caller's thread. Each forwarding method first copies the listener into a local,
 * so a setPlugin(null) that happens between the null check and the call cannot cause a
 * NullPointerException.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Constructor;

/**
 * Static bridge between the host activity and the plugins: holds the context and handlers and
 * forwards lifecycle calls to the one registered LifecycleListener, if any.
 */
public class PluginWrapper
{
	private final static String TAG = "PluginWrapper";
    /**
     * Created on the main looper by init only if it is still null; runOnUiThread2 posts to it.
     */
    protected static Handler uiHandler;
    /**
     * Used by runOnGlThread only when glSurfaceView is null.
     */
    protected static Handler pluginHandler;
    /**
     * When set, runOnGlThread queues work on its render thread.
     */
    protected static GLSurfaceView glSurfaceView;
    /**
     * Set by init or setActivity; createPlugin passes it to each plugin's constructor.
     */
    static Context context;
    private static LifecycleListener plugin;
    
    public static final String VERSION = "2.0.3";
    
    public static void pause()
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) 
        { 
        	currentPlugin.onPause();
        }
    }
    
    /**
     * Accepts names with slashes or dots, for example "a/b/C" becomes "a.b.C". The class must
     * declare a constructor that takes a single Context. A missing class, a null context and any
     * reflection failure are logged, and the method returns null.
     */
    protected static Object createPlugin(String className)
    {
        Log.i(TAG, "class name : ----" + className + "----");
        Class<?> pluginClass = null;
        try
        {
            pluginClass = Class.forName(className.replace('/', '.'));
        }
        catch (ClassNotFoundException e) {
        	Log.e(TAG, "Class " + className + " not found.");
        	e.printStackTrace();
        	return null;
		}
		try {
			Context appcontext = PluginWrapper.getContext2();
			// init or setActivity must run first; otherwise the context is null and no plugin is
			// built.
			if (appcontext != null) 
			{
	            Constructor<?> ctor = pluginClass.getDeclaredConstructor(new Class[] { Context.class });
	            return ctor.newInstance(new Object[] { appcontext });
	        }
			else
			{
				Log.e(TAG, "Plugin " + className + " wasn't initialized.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
    
    
    public static void start()
    {
        LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onStart(); }
    }
    
    public static void resume()
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onResume(); }
    }
    
    public static void stop()
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onStop(); }
    }
    
    public static void activityResult(int requestCode, int resultCode, Intent data)
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onActivityResult(requestCode, resultCode, data); }
    }
    
    public static void newIntent(Intent intent)
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onNewIntent(intent); }
    }
    
    public static void setPlugin(LifecycleListener plugin)
    {
    	PluginWrapper.plugin = plugin;
    }

    public static void destroy()
    {
    	LifecycleListener currentPlugin = plugin;
        if (currentPlugin != null) { currentPlugin.onDestroy(); }
    }

    /**
     * Uses the first target available: the GL thread queue, then pluginHandler. If neither exists,
     * the runnable runs at once on the calling thread.
     */
    public static void runOnGlThread(Runnable runnable)
    {
        if (glSurfaceView != null) { glSurfaceView.queueEvent(runnable); }
        else if (pluginHandler != null) { pluginHandler.post(runnable); }
        else
        {
            Log.i(TAG, "call back invoked on main thread");
            runnable.run();
        }
    }

    /**
     * getField finds only public fields, and the value must be an int or Integer. A missing field,
     * another type or a null pluginObj all end in the catch and return -1.
     */
    protected static int getPluginType(Object pluginObj)
    {
        int ret = -1;
        try
        {
            ret = (Integer) pluginObj.getClass().getField("PluginType").get(pluginObj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

     /**
      * If the context is an Activity, it is replaced by its decor view's context. uiHandler is
      * created only on the first call. ConfigStore.init always receives the context exactly as
      * passed, not the replaced one.
      */
     public static void init(Context context)
     {
       PluginWrapper.context = context;
       if (context != null && (context instanceof Activity)) {
          PluginWrapper.context = ((Activity)context).getWindow().getDecorView().getContext();
       }
       
        if (uiHandler == null) {
    	      uiHandler = new Handler(Looper.getMainLooper());
    	   }
    

        ConfigStore.init(context);
     }

	public static Context getContext2() {
		return context;
	}

	/**
	 * Overwrites the context with the activity itself and skips the decor-view step that init
	 * applies.
	 */
	protected static void setActivity(Activity activity) {
		context = activity;
	}
    
    public static void setGlSurfaceView(GLSurfaceView glSurfaceView) {
    	PluginWrapper.glSurfaceView = glSurfaceView;
    }
    
	/**
	 * Prefers uiHandler. Without it, falls back to the activity's runOnUiThread when the context
	 * is an Activity. Otherwise the task is not run.
	 */
	public static void runOnUiThread2(Runnable task)
    {
		if (uiHandler != null) {
		  uiHandler.post(task);
		} else if (context != null && (context instanceof Activity)) {
		  ((Activity)context).runOnUiThread(task);
		}
    }
}
