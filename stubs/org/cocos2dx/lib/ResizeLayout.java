/* Stand-in for the Cocos2d-x engine's ResizeLayout: a FrameLayout holding the game view's lifecycle, which the game's activity forwards. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.engine.template.ISurfaceViewDestroyListener;

public abstract class ResizeLayout extends FrameLayout {
    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void setScreenSize(int width, int height) {
    }

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onDestroy(Activity activity, boolean force);

    public abstract void release();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract int getEngineType();

    public abstract Cocos2dxGLSurfaceView getGLSurfaceView();

    public abstract SurfaceView getGameSurfaceView();

    public abstract void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener);
}
