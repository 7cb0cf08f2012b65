package com.ralbetec.jalnoren.base;

/**
 * 宿主启动时设置的基础配置
 */
public class BaseConfig {
    private static boolean initConfig;

    /**
     * Set by the host at start: whether the modules start in debug mode.
     */
    public static void setInitConfig(boolean debug) {
        initConfig = debug;
    }

    public static boolean getInitConfig() {
        return initConfig;
    }
}
