/* Stand-in for the maker's base-service BBAppModule: a lazily built module with the lifecycle the module loader calls. */
package com.ralbetec.jalnoren.baseservice.module;

import android.content.Context;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.LazyModuleProvider;

public abstract class BBAppModule<T> extends LazyModuleProvider<T> {

    public BBAppModule(Context context) {
        ModuleManager.setContext(context.getApplicationContext());
    }

    public abstract String desc();

    public abstract boolean autoRegister();

    public abstract String[] listDependencies();

    public abstract String getModuleName();

    public abstract String getVersionName();

    public abstract void release();

    /** Called by the loader once every module is built. */
    public void afterInitModule() {
    }

    public void initSDK() {
    }

    /** Called by the loader once every module's SDK is set up. */
    public void afterSDKInit() {
    }
}
