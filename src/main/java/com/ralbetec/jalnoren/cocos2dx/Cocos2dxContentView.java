/*
 * Builds the Android view that hosts a Cocos2d-x game: a Cocos2d-x edit box and the GL surface
 * view that renders the game. It also forwards activity lifecycle events to them. The constructor
 * creates the message handler, initialises Cocos2dxHelper and adds both child views. onCreate
 * registers this view as Cocos2dxHelper's listener, and onDestroy and release clear that
 * registration again. Pause, resume, start and stop go through Cocos2dxLifeCycleThreadManager, so
 * they run either inline or on its background thread. Dialog requests are sent as messages to the
 * Cocos2dxHandler.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.engine.template.ISurfaceViewDestroyListener;

import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.ResizeLayout;

class Cocos2dxContentView extends ResizeLayout implements Cocos2dxHelper.Cocos2dxHelperListener {

    // 主要用来显示渲染的Cocos2d-x内容
    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private Cocos2dxHandler mHandler;
    private Cocos2dxEditBoxHelper mEditBoxHelper = null;

    public Cocos2dxContentView(Context context) {
        this(context, null);
    }
    public Cocos2dxContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * initData must run first. It creates mHandler and calls Cocos2dxHelper.init, which happen
     * before initView asks Cocos2dxHelper to create the surface view.
     */
    private void init(){
        initData();
        initView();
    }

    private void initData() {
        mHandler = new Cocos2dxHandler(getContext());
        Cocos2dxHelper.init(getContext());
    }

    private void initView() {
        // Despite its name, the params give the edit box full width but only wrap-content height.
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The edit box is built before the surface view so it can be attached to it with
        // setCocos2dxEditText.
        Cocos2dxEditBox editBox = new Cocos2dxEditBox(getContext());
        editBox.setLayoutParams(matchParent);
        addView(editBox);

        mGLSurfaceView = Cocos2dxHelper.createSurfaceView(getContext());
        addView(mGLSurfaceView);
        if (BBCocos2dxHelper.isAndroidEmulator()) {
            // On an emulator this asks for 8 bits each of red, green, blue and alpha, a 16-bit
            // depth buffer and no stencil. The GLSurfaceView rules require this call before the
            // renderer is set.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        mGLSurfaceView.setCocos2dxEditText(editBox);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Each registered listener receives the result in turn. An exception from one listener
            // ends the loop for the rest, and the exception is only printed.
            for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getEngineType() {
        return 1;
    }

    @Override
    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        // Returns the same object as getGLSurfaceView, seen as a plain SurfaceView.
        return mGLSurfaceView;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // This registration stays until onDestroy or release sets the listener back to null.
        Cocos2dxHelper.setCocos2dxHelperListener(this);
        // The check keeps a single edit box helper even if onCreate runs more than once.
        if (mEditBoxHelper == null) {
            mEditBoxHelper = new Cocos2dxEditBoxHelper(this);
        }
        // Pan mode shifts the window so a focused input stays visible, instead of resizing the
        // layout that holds the surface view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy(Activity activity) {
        onDestroy(activity,false);
    }

    @Override
    public void onDestroy(Activity activity, boolean force) {
        // The force flag is not used. Both onDestroy overloads clear the listener and disable
        // Cocos2dxHelper.
        Cocos2dxHelper.setCocos2dxHelperListener(null);
        Cocos2dxHelper.setEnable(false);
    }

    @Override
    public void onPause(final Activity activity) {
        // Depending on BBCocos2dxHelper.lifeCycleOnUIThread(), the pause runs inline or is queued
        // on the lifecycle thread. Its exceptions are printed so they do not escape the activity
        // callback.
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mGLSurfaceView.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        // super.onResume always runs at once. The surface resume and the focus request may run
        // later, on the lifecycle thread.
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mGLSurfaceView.onResume();
                    // Runs after the surface view resumes, so it takes input focus back once
                    // rendering restarts.
                    setFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Start and stop reach native code only as notification names. They go through
                    // the same manager as pause and resume, so all four keep their posting order.
                    CallNative.postNotification("APP_ON_START");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStop(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    CallNative.postNotification("APP_ON_STOP");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void release() {
        Cocos2dxHelper.setCocos2dxHelperListener(null);
    }

    @Override
    public void runOnGLThread(Runnable r) {
        // queueEvent runs r on the GL renderer thread. mGLSurfaceView is always set in the
        // constructor, so it is never null here.
        mGLSurfaceView.queueEvent(r);
    }

    public void setFocus() {
        // Skips the request when the view already has focus.
        if(mGLSurfaceView != null && !mGLSurfaceView.hasFocus()) {
            mGLSurfaceView.requestFocus();
        }
    }

    @Override
    public void setScreenSize(int width, int height) {
        super.setScreenSize(width, height);

        // The base layout gets the new size first, then the surface view gets the same width and
        // height.
        if(mGLSurfaceView != null) {
            mGLSurfaceView.setScreenSize(width, height);
        }
    }

    @Override
    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener surfaceViewDestroyListener){
        if(mGLSurfaceView != null) {
            mGLSurfaceView.setSurfaceViewDestroyListener(surfaceViewDestroyListener);
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // The handler built in initData receives the dialog request with HANDLER_SHOW_DIALOG as
        // its message code.
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_DIALOG;
        msg.obj = new Cocos2dxHandler.DialogMessage(title, message);
        mHandler.sendMessage(msg);
    }

    @Override
    public void showEditTextDialog(String title, String message, int inputMode,
                                   int inputFlag, int returnType, int maxLength) {
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG;
        // The edit dialog parameters are passed on unchanged inside an EditBoxMessage.
        msg.obj = new Cocos2dxHandler.EditBoxMessage(title, message, inputMode, inputFlag,returnType, maxLength);
        mHandler.sendMessage(msg);
    }
}
