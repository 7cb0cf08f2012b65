/* Stand-in for the Cocos2d-x engine's PSNative utilities: keeps the context it is started with. */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
