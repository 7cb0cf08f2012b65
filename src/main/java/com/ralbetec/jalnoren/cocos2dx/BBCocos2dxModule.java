/*
 * A process-wide singleton whose createContentView returns a new Cocos2dxContentView for the given
 * context on each call, typed as the engine's ResizeLayout.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;

import org.cocos2dx.lib.ResizeLayout;

/**
 * Cocos2d-x引擎模块，注册为SDK_Cocos2dx和SDK_Engine
 */
public class BBCocos2dxModule {
    private static final BBCocos2dxModule INSTANCE = new BBCocos2dxModule();

    public static BBCocos2dxModule getInstance() {
        return INSTANCE;
    }

    /**
     * 游戏的Activity显示的引擎View，Activity把生命周期转给它
     */
    public ResizeLayout createContentView(Context context) {
        return new Cocos2dxContentView(context);
    }
}
