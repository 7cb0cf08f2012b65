/*
 * Registers the Cocos2dx engine as an app module, named by ModuleName.COCOS2DX and serving as its
 * own implementation object. Its initSDK runs the base setup and then configures the engine from
 * the app channel and the base init config.
 */
package com.jalnoren.plugin.cocos2dx;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleName;
import com.ralbetec.jalnoren.base.BaseConfig;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

public class PluginCocos2dx extends AppModule {
    @Override // com.jalnoren.base.AppModule
    protected Object getModuleImpl() {
        // The module object itself serves as its implementation.
        return this;
    }

    public PluginCocos2dx(Context context) {
        super(context);
    }

    @Override // com.jalnoren.base.AppModule
    public String getModuleName() {
        return ModuleName.COCOS2DX;
    }

    @Override // com.jalnoren.base.AppModule
    public void initSDK() {
        // Base module setup runs before any Cocos2dx-specific work.
        super.initSDK();
        LogUtil.e("PluginCocos2dx initSDK");
        BBCocos2dxConfig.init(BBAppHelper.getChannel(), BaseConfig.getInitConfig());
        // initCocos2dx runs only after the channel and init config have been passed in above.
        BBCocos2dxConfig.initCocos2dx();
    }

    @Override // com.jalnoren.base.AppModule
    public String desc() {
        return "Cocos2dx引擎组件";
    }
}
