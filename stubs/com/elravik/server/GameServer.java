/*
 * Stand-in for the game's server: one small HTTP server on 127.0.0.1 that tests and examples start
 * on a free port, with server_url pointed at it. It answers form POSTs in the shapes the
 * framework's handlers read. It also stands in for the remote-config server (section below).
 */
package com.elravik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameServer {
    private final HttpServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private volatile boolean paid;

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/login", this::login);
        route("/access_token", form -> sessions.containsKey(String.valueOf(form.get("session_id")))
                ? new JSONObject().put("status", "ok").put("ext", "user:" + sessions.get(form.get("session_id")))
                : new JSONObject().put("status", "refused"));
        route("/logout", form -> new JSONObject().put("errMsg",
                sessions.remove(String.valueOf(form.get("session_id"))) != null ? "success" : "invalid session"));
        route("/order", form -> new JSONObject().put("status", "ok")
                .put("data", new JSONObject().put("order_id", "order" + nextId.incrementAndGet())));
        route("/pay", form -> new JSONObject().put("errMsg", paid ? "success" : "unpaid"));
        routeConfig();
        server.start();
    }

    public static GameServer start() throws IOException {
        return new GameServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Only a test's own call sets the pay server to answer paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject login(Map<String, String> form) throws Exception {
        String user = form.get("username");
        String password = form.get("password");
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            return new JSONObject().put("errMsg", "username or password is empty");
        }
        String session = "s" + nextId.incrementAndGet();
        sessions.put(session, user);
        return new JSONObject().put("errMsg", "success")
                .put("data", new JSONObject().put("user_id", user).put("session_id", session));
    }

    // ---- Remote-config server: entries given by the starter, answered by key; reports recorded ----

    private final Map<String, JSONArray> configEntries = new ConcurrentHashMap<>();
    private final List<String> configReports = new CopyOnWriteArrayList<>();

    /** Serves these entries (configID, data, startTime, endTime, abValue, dotTag, targetReported) under the key, in place of any before. */
    public GameServer serveConfig(String key, JSONObject... entries) {
        JSONArray list = new JSONArray();
        for (JSONObject entry : entries) {
            list.put(entry);
        }
        configEntries.put(key, list);
        return this;
    }

    /** The reports received, as "click:configId" or "show:configId". */
    public List<String> configReports() {
        return configReports;
    }

    private void routeConfig() {
        route("/config", form -> {
            JSONObject reply = new JSONObject();
            for (String key : String.valueOf(form.get("keys")).split(",")) {
                if (configEntries.containsKey(key)) {
                    reply.put(key, configEntries.get(key));
                }
            }
            return reply;
        });
        route("/config/report", form -> {
            configReports.add(form.get("event") + ":" + form.get("configId"));
            return new JSONObject().put("status", "ok");
        });
    }

    // ---- end of the remote-config server ----

    interface Reply {
        JSONObject answer(Map<String, String> form) throws Exception;
    }

    private void route(String path, Reply reply) {
        server.createContext(path, exchange -> {
            try {
                respond(exchange, 200, reply.answer(readForm(exchange)).toString());
            } catch (Exception e) {
                respond(exchange, 500, String.valueOf(e));
            }
        });
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
