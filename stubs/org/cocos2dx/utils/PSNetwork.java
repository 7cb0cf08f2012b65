/* Stand-in for the Cocos2d-x engine's PSNetwork utilities: keeps the context it is started with. */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
