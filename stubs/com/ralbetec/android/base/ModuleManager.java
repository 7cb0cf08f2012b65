/* Stand-in for the maker's module framework (ModuleManager): the app context and the modules by name. */
package com.ralbetec.android.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ModuleManager {
    private static final Map<String, Object> modules = new HashMap<>();
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** Registers a module under a new name; a name already taken is refused. */
    public static synchronized void addModule(String name, Object module) throws ModuleException {
        if (modules.containsKey(name)) {
            throw new ModuleException("module already added: " + name);
        }
        modules.put(name, module);
    }

    /** Registers a module under a name, replacing whatever stood there. */
    public static synchronized void setModule(String name, Object module) {
        modules.put(name, module);
    }

    public static synchronized Object getModule(String name) {
        return modules.get(name);
    }
}
