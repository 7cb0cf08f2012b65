/* Stand-in for the maker's base-service default IConfigManager.getConfig(key, clazz): the read with a null def. */
package com.ralbetec.jalnoren.baseservice.module;

public class ConfigManagerDefaults {

    @SuppressWarnings("unchecked")
    public static Object getConfig(IConfigManager manager, String key, Class clazz) {
        return manager.getConfig(key, null, clazz);
    }
}
