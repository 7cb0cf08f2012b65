package com.ralbetec.jalnoren.base;

import java.util.Map;

/**
 * 实现模块的延迟加载
 * 在会用到该模块时，才会初始化该模块的实现类
 */
public abstract class LazyModuleProvider<T> implements ModuleProvider<T>{
    private volatile T module;
    private String hostChannel;

    /**
     * 实时创建模块实现类
     */
    protected abstract T getModuleImpl();

    /**
     * Synchronized, with the null check repeated inside the lock, so concurrent first callers
     * create the implementation only once. If getModuleImpl returns null, nothing is cached and
     * the next call tries again.
     */
    private synchronized void ensureModuleImpl() {
        if (module != null) {
            return;
        }
        module = getModuleImpl();
    }

    /**
     * 是否开启调试模式
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * 设置宿主渠道号
     */
    @Override
    public void setHostChannel(String hostChannel) {
        this.hostChannel = hostChannel;
    }

    @Override
    public String getHostChannel() {
        return hostChannel;
    }

    @Override
    public T getIModuleImpl() {
        // The lock is taken only while module is still null. Once module is set, reads skip
        // synchronization; module is volatile, so they see it fully built.
        if (module == null) {
            ensureModuleImpl();
        }
        return module;
    }
    @Override
    public boolean isNecessary() {
        return true;
    }

    public Map<String, String> getSdkVersions() {
        return null;
    }

    @Override
    public int getModuleVersion() {
        return getVersionCode();
    }
}
