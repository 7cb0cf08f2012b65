package com.ralbetec.jalnoren.cocos2dx;

import android.text.TextUtils;

import com.ralbetec.android.base.ModuleException;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.engine.GameSpUtil;

public class BBCocos2dxConfig {

    /**
     * SDK初始化接口
     */
    public static void initCocos2dx() {
        BBCocos2dxHelper.initSDK();
    }

    /**
     * 设置渠道号接口
     *
     * @param channel 渠道号
     */
    public static void setChannel(String channel) {
        BBCocos2dxHelper.setChannel(channel);
    }

    /**
     * 设置多so路径
     */
    public static void setCocos2dxSoPath(String path) {
        BBCocos2dxHelper.setSoPath(path);
    }

    /**
     * 设置是否开启Debug
     */
    public static void setDebug(boolean isDebug) {
        BBCocos2dxHelper.setDebug(isDebug);
    }

    /**
     * 重定位SharePreference文件
     */
    public static void setSpFileName(String fileName) {
        // Null or empty names are ignored, and the current SharedPreferences file is kept.
        if (!TextUtils.isEmpty(fileName)) {
            GameSpUtil.setSp(fileName);
        }
    }

    /**
     * Debug mode defaults to off.
     */
    public static void init(String channel) {
        init(channel, false);
    }

    public static void init(String channel, boolean debug) {
        //设置渠道号和debug模式
        BBCocos2dxHelper.init(channel, debug);
        // Channel and debug are already stored at this point. If addModule throws, the exception
        // is only printed; the engine module is still set under SDK_Engine.
        try {
            ModuleManager.addModule("SDK_Cocos2dx", BBCocos2dxModule.getInstance());//注册Cocos2d-x引擎的模块
        } catch (ModuleException e) {
            e.printStackTrace();
        }
        ModuleManager.setModule("SDK_Engine", BBCocos2dxModule.getInstance());//注册引擎模块
    }
}
