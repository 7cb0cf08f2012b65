/* Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView running the stand-in renderer; it draws nothing and keeps its pause state. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.ralbetec.jalnoren.engine.template.ISurfaceViewDestroyListener;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxEditBox mEditText;
    private ISurfaceViewDestroyListener mDestroyListener;
    private boolean mPaused;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setFocusableInTouchMode(true);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        setRenderer(renderer);
    }

    public void setCocos2dxEditText(Cocos2dxEditBox editText) {
        mEditText = editText;
    }

    public void setScreenSize(int width, int height) {
        // The stand-in renders nothing, so the size has no use here.
    }

    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener) {
        mDestroyListener = listener;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        if (mDestroyListener != null) {
            mDestroyListener.onSurfaceViewDestroyed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
