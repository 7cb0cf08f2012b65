package com.ralbetec.jalnoren.base;

/**
 * 基础环境：所有模块共用的开关
 */
public class BaseEnv {

    /**
     * Modules register themselves with the module loader; nothing in this build turns that off.
     */
    public static boolean isAutoRegisterEnabled() {
        return true;
    }
}
