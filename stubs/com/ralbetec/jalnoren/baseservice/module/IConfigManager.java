/* Stand-in for the maker's base-service IConfigManager: the remote-config reads that game code calls. */
package com.ralbetec.jalnoren.baseservice.module;

import java.util.List;

public interface IConfigManager {

    void requestData();

    void requestCategoryData(String category, RequestCallback callback);

    void requestCategoryData(String function, boolean isRequestByMinute, RequestCallback callback);

    void addRequestCallback(RequestCallback requestCallback);

    void removeRequestCallback(RequestCallback requestCallback);

    Object getConfig(String key, Class clazz);

    <T> T getConfig(String key, T def, Class<T> clazz);

    <T> T getConfig(String key, String subKey, T def, Class<T> clazz);

    String getConfig(String key, String subKey, String def);

    int getConfig(String key, String subKey, int def);

    long getConfig(String key, String subKey, long def);

    float getConfig(String key, String subKey, float def);

    boolean getConfig(String key, String subKey, boolean def);

    <T> List<T> getConfigList(String key, Class<T> clazz);

    <T> List<T> getConfigList(String key, String subKey, Class<T> clazz);

    <T> List<T> getAllConfig(String key, Class<T> clazz);

    String getJsonConfig(String key, String def);

    List<String> getAllJsonConfig(String key, List<String> def);

    String getFullConfig(String key);

    String getFullConfigList(String key);

    String getABValue(String key);

    int getConfigId(String key);

    long getStartTime(String key);

    long getEndTime(String key);

    boolean isEffectiveTime(String key, long time);

    boolean containKey(String key);

    void recordClickEvent(String key);

    void recordShowEvent(String key);

    interface RequestCallback {
        void onResult(boolean isSuccess);
    }
}
