// Stand-in for the job site's backend, which cannot be had: a small in-memory HTTP server (the JDK's
// com.sun.net.httpserver and Gson), seeded from seed.json, serving the endpoints that RepositoryImpl calls.
package com.zendetor.job.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class JobServer {

    public final JsonObject seed;
    /** ids of the users whose daily login was logged */
    public final List<String> loginLogs = new CopyOnWriteArrayList<>();
    public final List<String> errorLogs = new CopyOnWriteArrayList<>();

    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final HttpServer http;

    interface Handler {
        JsonObject handle(HttpExchange exchange) throws IOException;
    }

    public JobServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                JobServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/api/config", ex -> ok(seed.get("config")));
        route("/api/kefu", ex -> ok(seed.get("kefu_mobile")));
        route("/api/page_config", ex -> {
            JsonElement page = seed.getAsJsonObject("page_config").get(query(ex, "alias"));
            return page == null ? fail("404", "页面不存在") : ok(new JsonPrimitive(page.toString()));
        });
        route("/api/login_log", ex -> {
            JsonObject user = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            if (user == null) {
                return fail("401", "请先登录");
            }
            loginLogs.add(user.get("id").getAsString());
            return ok(new JsonPrimitive(true));
        });
        route("/api/error_log", ex -> {
            errorLogs.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return ok(new JsonPrimitive(true));
        });
        http.start();
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Signs the seeded user with this mobile in: the user with a new token. */
    public JsonObject login(String mobile) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("mobile").getAsString().equals(mobile)) {
                JsonObject signedIn = user.deepCopy();
                signedIn.addProperty("token", UUID.randomUUID().toString());
                sessions.put(signedIn.get("token").getAsString(), user);
                return signedIn;
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Handler handler) {
        http.createContext(path, ex -> {
            byte[] body = handler.handle(ex).toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject response = fail("200", "");
        response.add("data", data);
        return response;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        return response;
    }

    public static void main(String[] args) throws IOException {
        JobServer server = new JobServer(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("job backend stand-in on " + server.baseUrl());
    }
}
