/* Stand-in for the maker's module framework (AppModule): a lazily provided module, built with the app context. */
package com.jalnoren.base;

import android.content.Context;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.LazyModuleProvider;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

public abstract class AppModule extends LazyModuleProvider<Object> {
    public AppModule(Context context) {
        ModuleManager.setContext(context.getApplicationContext());
    }

    public abstract String getModuleName();

    public abstract String desc();

    /** The framework's own start of a module; the module's start follows it. */
    public void initSDK() {
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }
}
