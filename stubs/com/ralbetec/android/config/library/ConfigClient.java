/* Stand-in for the maker's config-client library (ConfigClient): requests config entries over HTTP, holds them, reports clicks and shows. */
package com.ralbetec.android.config.library;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.interfaces.ConfigRequestCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigClient {
    /** Setting that points the client at a server of its own (tests and the example: the local stand-in). */
    public static final String SERVER_PROPERTY = "config.server.url";

    private static final ConfigClient INSTANCE = new ConfigClient();
    private volatile String baseUrl;
    private volatile Map<String, CopyOnWriteArrayList<ServerCommonBean>> config;

    public static ConfigClient getInstance() {
        return INSTANCE;
    }

    /** Only the base URL is used by this stand-in. */
    public void init(int appType, String baseUrl, boolean debug, boolean encrypt) {
        this.baseUrl = baseUrl;
    }

    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        return config;
    }

    /**
     * Asks for the comma-separated keys. The reply replaces the held config on a request for every
     * function, and is merged into it for one function. The callback runs on the main thread.
     */
    public void requestConfig(String function, String keys, boolean isRequestByMinute,
                              ConfigRequestCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        new Thread(() -> {
            try {
                Map<String, CopyOnWriteArrayList<ServerCommonBean>> reply = new Gson().fromJson(post("config", "keys=" + encode(keys)),
                        new TypeToken<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() {}.getType());
                onMain(() -> {
                    Map<String, CopyOnWriteArrayList<ServerCommonBean>> held = new HashMap<>();
                    if (function != null && !function.isEmpty() && config != null) {
                        held.putAll(config);
                    }
                    held.putAll(reply);
                    config = held;
                    callback.onSuccess(reply);
                });
            } catch (Exception e) {
                onMain(() -> callback.onError(String.valueOf(e)));
            }
        }).start();
    }

    public void reportClick(String configId) {
        report("click", configId);
    }

    public void reportShow(String configId) {
        report("show", configId);
    }

    private void report(String event, String configId) {
        new Thread(() -> {
            try {
                post("config/report", "event=" + event + "&configId=" + encode(configId));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private String post(String path, String form) throws IOException {
        String base = System.getProperty(SERVER_PROPERTY, baseUrl);
        HttpURLConnection connection = (HttpURLConnection) new URL(base.replaceAll("/$", "") + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try {
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
