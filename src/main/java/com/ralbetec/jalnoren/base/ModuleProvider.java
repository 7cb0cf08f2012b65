/*
 * Contract through which the host gets one module's implementation object of type T, with its
 * flags, channel and version numbers.
 */
package com.ralbetec.jalnoren.base;

/**
 * 模块提供者：宿主通过它取得模块的实现类和模块信息
 */
public interface ModuleProvider<T> {

    /**
     * 是否开启调试模式
     */
    boolean isDebug();

    /**
     * 设置宿主渠道号
     */
    void setHostChannel(String hostChannel);

    String getHostChannel();

    /**
     * 模块的实现类
     */
    T getIModuleImpl();

    /**
     * 是否为必需模块
     */
    boolean isNecessary();

    int getModuleVersion();

    int getVersionCode();
}
