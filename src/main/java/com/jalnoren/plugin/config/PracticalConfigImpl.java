/*
 * Serves remote configuration held by ConfigClient, turning the per-key lists of ServerCommonBean
 * entries into parsed objects, raw strings, numbers and metadata. A typed read tries the
 * parsed-object cache, then the cached server bean, then the client's current map, where it picks
 * the first entry whose time window holds now; both the bean and the parsed result are kept as
 * soft references. The module lifecycle configures the client in afterInitModule through init and
 * starts a fetch in afterSDKInit, and requestData waits for a network change when offline. A
 * successful fetch drops cached beans missing from the response, then notifies the per-call
 * callback and, for full fetches, every registered callback once.
 */
package com.jalnoren.plugin.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbetec.android.config.library.ConfigClient;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.VerData;
import com.ralbetec.android.config.library.interfaces.ConfigRequestCallback;
import com.ralbetec.jalnoren.base.BaseEnv;
import com.ralbetec.jalnoren.base.manager.NetworkChangeManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.module.ConfigManagerDefaults;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Description：全局配置的实现类
 */
public class PracticalConfigImpl extends BBAppModule<IConfigManager> implements IConfigManager {

    /**
     * Log tag that LogUtil receives for every request outcome reported by the fetch callbacks.
     */
    public static final String TAG = "ConfigManager";

    /**
     * 缓存解析后的配置对象
     */
    private final Map<String, SoftReference<Object>> configCache = new HashMap<>();
    /**
     * 缓存的服务端实体类
     */
    private final Map<String, SoftReference<ServerCommonBean>> serverConfigCache = new HashMap<>();
    /**
     * 数据请求回调集合
     */
    private final List<RequestCallback> requestCallbackList = new CopyOnWriteArrayList<>();


    /**
     * 表示配置是否更新了
     */
    private boolean hasUpdate = false;
    /**
     * 表示是否请求过数据了
     */
    private boolean hasRequested = false;
    /**
     * 网络监听回调
     */
    private NetworkChangeManager.NetworkChangeListener netWorkChangeListener;

    /**
     * Only hands the context to BBAppModule; the config client is set up later, in afterInitModule
     * through init.
     */
    public PracticalConfigImpl(Context context) {
        super(context);
    }


    /**
     * Builds the configCache key for a parsed value: "key#subKey" when both parts are non-empty,
     * else the bare key. For example, key "home" with subKey "title" gives "home#title", while a
     * null subKey gives "home". An empty key comes back unchanged.
     */
    private String combineKey(String key, String subKey) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)) {
            return key;
        }
        return key + "#" + subKey;
    }

    /**
     * Picks one of two fixed host prefixes by isDebug, then appends the domain from
     * BBNetWorkHelper.getDomainInfo() and a trailing slash; init passes the result to
     * ConfigClient.init.
     */
    public static String getConfigBaseUrl(boolean isDebug) {
        String baseUrl = "https://apiconfig.development.platform.";
        if (!isDebug) {
            baseUrl = "https://api-config.";
        }
        baseUrl += (BBNetWorkHelper.getDomainInfo() + "/");
        return baseUrl;
    }

    /**
     * First stage of the four-argument getConfig. A null result, whether from a miss, a cleared
     * soft reference or a type mismatch, makes the caller fall through to getServerConfig and
     * parse again.
     */
    private <T> T getConfigFromCache(String key, String subKey, Class<T> clazz) {
        // A parsed object is returned only while both maps hold the bare key, yet the object
        // itself is looked up under the combined key. onSuccess drops a stale key's objects, its
        // "key#subKey" entries included. An object cached for another class is not returned.
        if (serverConfigCache.containsKey(key) && configCache.containsKey(key)) {
            try {
                SoftReference<Object> configCacheRef = configCache.get(combineKey(key, subKey));
                if (configCacheRef != null && clazz.isInstance(configCacheRef.get())) {
                    return (T) configCacheRef.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Converts a bean's data string into the requested type. Without a subKey the whole data
     * string is the value: it is returned raw for String and otherwise parsed by JsonUtil. With a
     * subKey the data must be a JSON object, and that field's text is used the same way. For
     * example, data {"title":"Hi"} with subKey "title" and String.class returns "Hi". Any failure,
     * including data that is not a JSON object when a subKey is given, is caught and yields null.
     */
    private <T> T getConfigFromServerCommonBean(ServerCommonBean bean, String subKey, Class<T> clazz) {
        try {
            if (bean == null || TextUtils.isEmpty(bean.getData())) {
                return null;
            }
            String data = bean.getData();
            if (TextUtils.isEmpty(subKey)) {
                if (clazz == String.class) {
                    return (T) data;
                }
                return JsonUtil.fromJson(data, clazz);
            } else {
                // optString gives an empty string for a missing field, and the next check turns
                // that into null.
                String content = new JSONObject(data).optString(subKey);
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                if (clazz == String.class) {
                    return (T) content;
                }
                return JsonUtil.fromJson(content, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tests a bean's time window against System.currentTimeMillis. Zero marks an open bound, and
     * bounds are exclusive, so with start 1000 and end 2000 a time of 1000 or 2000 is rejected and
     * 1500 accepted. A bean with empty data never counts as effective, whatever its times.
     */
    private boolean isEffective(ServerCommonBean serverCommonBean) {
        if (serverCommonBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(serverCommonBean.getData())) {
            return false;
        }
        long currTime = System.currentTimeMillis();
        //如果开始时间和结束时间都为0，则任意时间都有效
        if (serverCommonBean.getStartTime() == 0 && serverCommonBean.getEndTime() == 0) {
            return true;
        }

        //如果开始时间为0则判断结束时间是否大于当前时间
        if (serverCommonBean.getStartTime() == 0) {
            return currTime < serverCommonBean.getEndTime();
        }

        //如果结束时间为0则判断当前时间是否大于开始时间
        if (serverCommonBean.getEndTime() == 0) {
            return currTime > serverCommonBean.getStartTime();
        }

        //判断当前时间是否在开始和结束时间中间
        if (currTime > serverCommonBean.getStartTime() && currTime < serverCommonBean.getEndTime()) {
            return true;
        }
        return false;
    }

    /**
     * 通知所有已注册的请求回调
     */
    private void successCallback(boolean isSuccess) {
        // Each callback runs as its own ThreadManager task inside its own try/catch, so one
        // throwing listener leaves the others alone. The list is then cleared, so a callback must
        // register again to hear about later full fetches.
        if (requestCallbackList.size() == 0) {
            return;
        }
        try {
            //通知远程配置数据请求结果
            for (RequestCallback item : requestCallbackList) {
                if (item != null) {
                    ThreadManager.run(() -> {
                        try {
                            item.onResult(isSuccess);
                        } catch (Throwable err) {
                            err.printStackTrace();
                        }
                    });
                }
            }
            //清空全部请求结果通知
            requestCallbackList.clear();
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    /**
     * Registration follows the global BaseEnv switch rather than a per-module setting.
     */
    @Override
    public boolean autoRegister() {
        return BaseEnv.isAutoRegisterEnabled();
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    /**
     * Shorthand that always requests with isRequestByMinute set to false.
     */
    @Override
    public void requestCategoryData(String category, RequestCallback callback) {
        requestCategoryData(category, false, callback);
    }

    /**
     * If any fetch has already finished, the callback is also told the current hasUpdate right
     * away on a ThreadManager thread. It is added to the list either way, so it also receives the
     * next full fetch result through successCallback.
     */
    @Override
    public void addRequestCallback(RequestCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        if (hasRequested) {
            ThreadManager.run(() -> {
                try {
                    requestCallback.onResult(hasUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        //存回调方法
        requestCallbackList.add(requestCallback);
    }

    /**
     * Configures ConfigClient through init once the module is initialised.
     */
    @Override
    public void afterInitModule() {
        super.afterInitModule();
        init();
    }

    /**
     * Starts the first fetch through requestData; the client it uses is configured by init in
     * afterInitModule.
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        requestData();
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Config";
    }

    /**
     * This class is its own IConfigManager implementation.
     */
    @Override
    protected IConfigManager getModuleImpl() {
        return this;
    }

    /**
     * Serialises the bean that getServerConfig picks, metadata included, with JsonUtil. Returns an
     * empty string when no bean is effective or serialisation throws.
     */
    @Override
    public String getFullConfig(String key) {
        try {
            ServerCommonBean serverCommonBean = getServerConfig(key);
            if (serverCommonBean == null) {
                return "";
            }
            return JsonUtil.toJson(serverCommonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serialises every bean the client holds for key, with no time-window filter. Returns an empty
     * string when key is empty, the client has no map, or the key is absent.
     */
    @Override
    public String getFullConfigList(String key) {
        try {
            List<ServerCommonBean> serverCommonBeanList = getServerConfigList(key);
            if (serverCommonBeanList == null) {
                return "";
            }
            return JsonUtil.toJson(serverCommonBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses every bean for key as a whole, with no subKey and no time-window filter, unlike
     * getConfigList. Beans that fail to parse are skipped, and BaseConfigBean results get no
     * metadata copied in. Returns null rather than an empty list when the client has nothing for
     * key.
     */
    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<ServerCommonBean> serverConfigList = getServerConfigList(key);
        if (serverConfigList == null || serverConfigList.size() == 0) {
            return null;
        }
        List<T> configList = new ArrayList<>();
        for (ServerCommonBean serverCommonBean : serverConfigList) {
            if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
                continue;
            }
            try {
                T config = getConfigFromServerCommonBean(serverCommonBean, null, clazz);
                if (config == null) {
                    continue;
                }
                configList.add(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return configList;
    }

    /**
     * Reads the bean getServerConfig picks. A result of 0 also means no effective bean, so callers
     * cannot tell that case from an ID of 0.
     */
    @Override
    public int getConfigId(String key) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
            return 0;
        }
        return serverCommonBean.getConfigID();
    }

    /**
     * Same lookup as getConfigId. A 0 result comes either from no effective bean or from a bean
     * that has no start bound.
     */
    @Override
    public long getStartTime(String key) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
            return 0;
        }
        return serverCommonBean.getStartTime();
    }

    /**
     * Same lookup as getConfigId. A 0 result comes either from no effective bean or from a bean
     * that has no end bound.
     */
    @Override
    public long getEndTime(String key) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
            return 0;
        }
        return serverCommonBean.getEndTime();
    }

    /**
     * Returns the effective bean's raw data string, or def. The value is never put into
     * configCache.
     */
    @Override
    public String getJsonConfig(String key, String def) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
            return def;
        }
        return serverCommonBean.getData();
    }

    /**
     * Collects the raw data of every non-empty bean for key, with no time filter. def is returned
     * only when there is no list or it is empty; if every bean has empty data, the result is an
     * empty list rather than def.
     */
    @Override
    public List<String> getAllJsonConfig(String key, List<String> def) {
        List<ServerCommonBean> serverConfigList = getServerConfigList(key);
        if (serverConfigList == null || serverConfigList.size() == 0) {
            return def;
        }
        List<String> configList = new ArrayList<>();
        for (ServerCommonBean serverCommonBean : serverConfigList) {
            if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
                continue;
            }
            configList.add(serverCommonBean.getData());
        }
        return configList;
    }

    /**
     * No data check is needed here, because getServerConfig only yields or caches beans that
     * passed isEffective, which requires non-empty data. Returns null when no bean is effective.
     */
    @Override
    public String getABValue(String key) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean != null) {
            return serverCommonBean.getAbValue();
        }
        return null;
    }

    /**
     * Applies the same open-bound, exclusive-bound rules as isEffective, but to a time the caller
     * gives. The bean itself is chosen as effective now, so a bean with start 1000 and end 2000,
     * picked at 1500, returns false for a time of 2500.
     */
    @Override
    public boolean isEffectiveTime(String key, long time) {
        ServerCommonBean serverCommonBean = getServerConfig(key);
        if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
            return false;
        }
        if (time == 0) {
            //不传默认是当前时间
            time = System.currentTimeMillis();
        }
        if (serverCommonBean.getStartTime() == 0 && serverCommonBean.getEndTime() == 0) {

            //如果开始时间和结束时间都为0，则任意时间都有效
            return true;
        } else if (serverCommonBean.getStartTime() == 0) {

            //如果开始时间为0则判断结束时间是否大于当前时间
            return time < serverCommonBean.getEndTime();
        } else if (serverCommonBean.getEndTime() == 0) {

            //如果结束时间为0则判断当前时间是否大于开始时间
            return time > serverCommonBean.getStartTime();
        } else {

            //判断当前时间是否在开始和结束时间中间
            return time > serverCommonBean.getStartTime() && time < serverCommonBean.getEndTime();
        }
    }

    /**
     * Looks only at the client's raw map, so it returns true even when every entry for key is
     * outside its time window or has empty data.
     */
    @Override
    public boolean containKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> config = ConfigClient.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        return config.containsKey(key);
    }

    /**
     * Reports a click with the effective bean's config ID as a decimal string, and only when that
     * bean's isTargetReported is true. Nothing is sent for an empty key or when no bean is
     * effective.
     */
    @Override
    public void recordClickEvent(String key) {
        if (!TextUtils.isEmpty(key)) {
            ServerCommonBean serverCommonBean = getServerConfig(key);
            if (serverCommonBean != null && serverCommonBean.isTargetReported()) {
                ConfigClient.getInstance().reportClick(serverCommonBean.getConfigID() + "");
            }
        }
    }

    /**
     * Mirrors recordClickEvent but sends reportShow.
     */
    @Override
    public void recordShowEvent(String key) {
        if (!TextUtils.isEmpty(key)) {
            ServerCommonBean serverCommonBean = getServerConfig(key);
            if (serverCommonBean != null && serverCommonBean.isTargetReported()) {
                ConfigClient.getInstance().reportShow(serverCommonBean.getConfigID() + "");
            }
        }
    }

    /**
     * Whole-data form: the null subKey makes combineKey cache the result under the bare key.
     */
    @Override
    public <T> T getConfig(String key, T def, Class<T> clazz) {
        try {
            return getConfig(key, null, def, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    /**
     * Returns a cached parsed object when there is one; otherwise it parses the effective bean and
     * caches the result under combineKey(key, subKey). The cached instance is the same object
     * handed to every later caller, so changes made to a returned object show up in later reads
     * until the cache entry goes.
     */
    @Override
    public <T> T getConfig(String key, String subKey, T def, Class<T> clazz) {
        T config;
        try {
            //1.从缓存中取出该参数
            config = getConfigFromCache(key, subKey, clazz);

            //2.如果为空，就去取服务器配置
            if (config == null) {
                // serverCommonBean cannot be null once config is non-null, because
                // getConfigFromServerCommonBean returns null for a null bean; this makes the
                // metadata copy below safe from a null bean.
                ServerCommonBean serverCommonBean = getServerConfig(key);
                config = getConfigFromServerCommonBean(serverCommonBean, subKey, clazz);
                if (config != null) {
                    //判断是否为需要统一处理的BaseConfigBean
                    if (config instanceof ConfigManager.BaseConfigBean) {
                        ConfigManager.BaseConfigBean baseConfigBean = (ConfigManager.BaseConfigBean) config;
                        baseConfigBean.configID = serverCommonBean.getConfigID();
                        baseConfigBean.startTime = serverCommonBean.getStartTime();
                        baseConfigBean.endTime = serverCommonBean.getEndTime();
                        baseConfigBean.abValue = serverCommonBean.getAbValue();
                        baseConfigBean.dotTag = serverCommonBean.getDotTag();
                    }
                    //缓存配置对象
                    configCache.put(combineKey(key, subKey), new SoftReference<>(config));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during lookup, parsing or caching yields def instead of propagating.
            return def;
        }

        if (config == null) {
            return def;
        }

        return config;
    }

    /**
     * Passing String.class returns the raw data or field text with no JSON parsing.
     */
    @Override
    public String getConfig(String key, String subKey, String def) {
        return getConfig(key, subKey, def, String.class);
    }

    @Override
    public int getConfig(String key, String subKey, int def) {
        try {
            // Unboxes the generic result. If that throws, def is returned.
            return getConfig(key, subKey, def, Integer.class);
        } catch (Exception e) {
        }
        return def;
    }

    @Override
    public long getConfig(String key, String subKey, long def) {
        try {
            // As in the int overload, a throw returns def.
            return getConfig(key, subKey, def, Long.class);
        } catch (Exception e) {
        }
        return def;
    }

    @Override
    public float getConfig(String key, String subKey, float def) {
        try {
            // As in the int overload, a throw returns def.
            return getConfig(key, subKey, def, Float.class);
        } catch (Exception e) {
        }
        return def;
    }

    @Override
    public boolean getConfig(String key, String subKey, boolean def) {
        try {
            // As in the int overload, a throw returns def.
            return getConfig(key, subKey, def, Boolean.class);
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * Unlike getAllConfig, this skips beans outside their time window, copies bean metadata into
     * BaseConfigBean results, and returns an empty list instead of null. Results are not cached.
     */
    @Override
    public <T> List<T> getConfigList(String key, Class<T> clazz) {
        List<ServerCommonBean> serverConfigList = getServerConfigList(key);
        if (serverConfigList == null || serverConfigList.isEmpty()) {
            return new ArrayList<>();
        }
        List<T> configList = new ArrayList<>();
        for (ServerCommonBean serverCommonBean : serverConfigList) {
            if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
                continue;
            }
            if (!isEffective(serverCommonBean)) {
                continue;
            }
            try {
                T config = getConfigFromServerCommonBean(serverCommonBean, null, clazz);
                if (config == null) {
                    continue;
                }
                //判断是否为需要统一处理的BaseConfigBean
                if (config instanceof ConfigManager.BaseConfigBean) {
                    ConfigManager.BaseConfigBean baseConfigBean = (ConfigManager.BaseConfigBean) config;
                    baseConfigBean.configID = serverCommonBean.getConfigID();
                    baseConfigBean.startTime = serverCommonBean.getStartTime();
                    baseConfigBean.endTime = serverCommonBean.getEndTime();
                    baseConfigBean.abValue = serverCommonBean.getAbValue();
                    baseConfigBean.dotTag = serverCommonBean.getDotTag();
                }
                configList.add(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return configList;
    }

    /**
     * Same as the two-argument getConfigList, but each bean is read through its subKey field.
     * Beans whose data lacks the field, or is not a JSON object, are skipped because
     * getConfigFromServerCommonBean returns null for them.
     */
    @Override
    public <T> List<T> getConfigList(String key, String subKey, Class<T> clazz) {
        List<ServerCommonBean> serverConfigList = getServerConfigList(key);
        if (serverConfigList == null || serverConfigList.size() == 0) {
            return new ArrayList<>();
        }
        List<T> configList = new ArrayList<>();
        for (ServerCommonBean serverCommonBean : serverConfigList) {
            if (serverCommonBean == null || TextUtils.isEmpty(serverCommonBean.getData())) {
                continue;
            }
            if (!isEffective(serverCommonBean)) {
                continue;
            }
            T t = getConfigFromServerCommonBean(serverCommonBean, subKey, clazz);
            if (t == null) {
                continue;
            }
            //判断是否为需要统一处理的BaseConfigBean
            if (t instanceof ConfigManager.BaseConfigBean) {
                ConfigManager.BaseConfigBean baseConfigBean = (ConfigManager.BaseConfigBean) t;
                baseConfigBean.configID = serverCommonBean.getConfigID();
                baseConfigBean.startTime = serverCommonBean.getStartTime();
                baseConfigBean.endTime = serverCommonBean.getEndTime();
                baseConfigBean.abValue = serverCommonBean.getAbValue();
                baseConfigBean.dotTag = serverCommonBean.getDotTag();
            }
            configList.add(t);
        }
        return configList;
    }

    /**
     * Lets a caller drop a callback before the next full fetch clears the list; a null callback is
     * ignored.
     */
    @Override
    public void removeRequestCallback(RequestCallback requestCallback) {
        if (requestCallback != null) {
            requestCallbackList.remove(requestCallback);
        }
    }

    /**
     * When offline, one listener is created lazily and registered with NetworkChangeManager. On
     * the first change that reports an active network, it starts a full fetch, unregisters itself
     * and clears the field, so a later offline call builds a new listener. Repeated offline calls
     * before that reuse the same listener object and register it again.
     */
    @Override
    public void requestData() {
        if (!NetUtil.isNetActive()) {
            if(netWorkChangeListener == null) {
                netWorkChangeListener = new NetworkChangeManager.NetworkChangeListener() {
                    @Override
                    public void onNetChange(Context context, Intent intent, int type) {
                        if (NetUtil.isNetActive()) {
                            requestCategoryData();
                            NetworkChangeManager.getInstance().unregister(this);
                            netWorkChangeListener = null;
                        }
                    }
                };
            }
            NetworkChangeManager.getInstance().register(netWorkChangeListener);
        } else {
            requestCategoryData();
        }
    }

    /**
     * Full fetch: the null function makes ConfigManager.getMatrixConfigKeyList() supply every key,
     * and makes the outcome reach every registered callback.
     */
    private void requestCategoryData() {
        requestCategoryData(null, null);
    }

    /**
     * The function argument selects which keys to fetch and who hears the result. With a non-empty
     * function, only the given callback is notified. With a null or empty one, the given callback
     * runs first and then successCallback notifies the registered list.
     */
    @Override
    public void requestCategoryData(final String function, final boolean isRequestByMinute, final RequestCallback callback) {
        try {
            // A null or empty function fetches the full key list; any other value fetches only
            // that function's keys.
            String key = TextUtils.isEmpty(function) ? ConfigManager.getMatrixConfigKeyList() : ConfigManager.getMatrixConfigKeyList(function);
            ConfigClient.getInstance().requestConfig(function, key, isRequestByMinute,
                    new ConfigRequestCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                        @Override
                        public void onSuccess(Map<String, CopyOnWriteArrayList<ServerCommonBean>> serverBeanMap) {
                            //移除过期的配置
                            Iterator<Map.Entry<String, SoftReference<ServerCommonBean>>> it = serverConfigCache.entrySet().iterator();
                            try {
                                // A null map skips pruning, so cached beans stay in place, yet the
                                // call still counts as a success below.
                                if (serverBeanMap != null) {
                                    while (it.hasNext()) {
                                        Map.Entry<String, SoftReference<ServerCommonBean>> item = it.next();
                                        final String key = item.getKey();
                                        // Each cached bean is checked against the new
                                        // response's list for its key. An entry not in that list
                                        // is dropped
                                        // together with the parsed objects under the bare key and
                                        // its "key#subKey" keys, so the next read rebuilds them
                                        // from the client.
                                        List<ServerCommonBean> beans = serverBeanMap.get(key);
                                        // A cleared soft reference gives null, so unless the list
                                        // holds a null element, that cache entry is dropped as
                                        // well.
                                        boolean isValue = beans != null && beans.contains(item.getValue().get());
                                        if (!isValue) {
                                            it.remove();
                                            configCache.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "#"));
                                        }
                                    }
                                }
                            } catch (Throwable err) {
                                err.printStackTrace();
                            }

                            LogUtil.printBorder().print(TAG, "Request.onSuccess", serverBeanMap);

                            // hasUpdate is set only here and never reset, so after one success
                            // addRequestCallback reports true to every later registrant.
                            hasRequested = true;
                            hasUpdate = true;

                            // The callbacks run on ThreadManager 50 ms after a success; errors use
                            // a 500 ms delay instead.
                            ThreadManager.delay(() -> notifyCallbackSuccess(callback, function), 50);

                        }

                        @Override
                        public void onSuccessVerData(VerData verData) {
                            LogUtil.printBorder().print(TAG, "onSuccessVerData", verData);
                        }

                        @Override
                        public void onError(String errInfo) {
                            // An error marks the fetch as done but leaves hasUpdate as it was, so
                            // later registrants get true if an earlier fetch succeeded and false
                            // otherwise.
                            hasRequested = true;
                            LogUtil.printBorder().print(TAG, "Request.onError", errInfo);
                            ThreadManager.delay(() -> notifyCallbackFailure(callback, function), 500);
                        }

                        // Runs on the delayed ThreadManager task. The per-call callback is invoked
                        // first, then the registered list is notified only for full fetches.
                        private void notifyCallbackSuccess(RequestCallback callback, String function) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            if (TextUtils.isEmpty(function)) {
                                successCallback(true);
                            }
                        }

                        // Failure counterpart of notifyCallbackSuccess, in the same order and with
                        // the same full-fetch check.
                        private void notifyCallbackFailure(RequestCallback callback, String function) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            if (TextUtils.isEmpty(function)) {
                                successCallback(false);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a BBDomain switch with fixed release and debug labels, and treats the build as debug
     * when getUrl returns the debug label. That flag and the base URL from getConfigBaseUrl go to
     * ConfigClient.init. Any exception is only printed.
     */
    public void init() {
        try {
            BBDomain bbDomain = new BBDomain.Builder()
                    .setTitle("全局配置域名开关")
                    .setTag("全局配置域名开关")
                    .setReleaseDomain("正式域名")
                    .setDebugDomain("测试域名")
                    .build();
            boolean isDebug = TextUtils.equals("测试域名", bbDomain.getUrl());
            String baseUrl = getConfigBaseUrl(isDebug);
            ConfigClient.getInstance().init(2, baseUrl, isDebug, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSDK() {
        super.initSDK();
    }

    /**
     * No cleanup is done here: the caches, the callbacks and any pending network listener stay as
     * they are.
     */
    @Override
    public void release() {

    }

    /**
     * Picks the first bean, in list order, that is effective now, and caches it softly under key;
     * when no bean qualifies, nothing is cached and null is returned. A cached bean is returned
     * without rechecking its window. For example, once a bean with end time 2000 is cached, it
     * keeps being served after 2000 until a fetch prunes it or the soft reference is cleared.
     */
    public ServerCommonBean getServerConfig(String key) {
        ServerCommonBean serverCommonBean = null;
        try {
            //首先从缓存信息去取,如果没有，就从配置中去取
            SoftReference<ServerCommonBean> serverConfigCacheRef = serverConfigCache.get(key);
            if (serverConfigCacheRef != null) {
                serverCommonBean = serverConfigCacheRef.get();
            }
            if (serverCommonBean != null) {
                return serverCommonBean;
            }
            //如果为空，就去取当前生效的serverCommonBean，并缓存起来
            try {
                // Errors while reading or scanning the list are swallowed by the inner catch,
                // which leaves serverCommonBean null so the method returns null.
                List<ServerCommonBean> serverConfigList = getServerConfigList(key);
                if (serverConfigList == null || serverConfigList.isEmpty()) {
                    return null;
                }
                for (ServerCommonBean serverConfig : serverConfigList) {
                    if (isEffective(serverConfig)) {
                        serverCommonBean = serverConfig;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            if (serverCommonBean == null) {
                return null;
            }
            serverConfigCache.put(key, new SoftReference<>(serverCommonBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverCommonBean;
    }

    /**
     * Looks key up in ConfigClient's config map. Returns null for an empty key, a null map or an
     * absent key.
     */
    public List<ServerCommonBean> getServerConfigList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> config = ConfigClient.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        return config.get(key);
    }

    /**
     * Delegates to ConfigManagerDefaults, passing this instance as the manager to read through.
     */
    @Override
    public Object getConfig(String key, Class clazz) {
        return ConfigManagerDefaults.getConfig(this, key, clazz);
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }
}
