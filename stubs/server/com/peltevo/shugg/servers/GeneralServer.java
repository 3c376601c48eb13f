/*
 * Replacement of the app's own server (app.Constant.GENERALHOST, port setting shugg.port.general),
 * which can't be had here. It reads the two request forms of retrofit/http: the encrypted one of
 * InterceptorUtil (one form field APIDATA, sealed with FH_CipherUtilWithPHP and the key setting the
 * app uses, shugg.cipher.key) and the plain one of InterceptorUtil_image (query parameters with
 * noAes=1). It answers in the envelope of retrofit.http.bean.BaseEntity (code 200 = success, msg,
 * data), sealed the same way when the request was, so MGsonConverterFactory.create(true) opens it.
 * A request it can't open is refused with HTTP 400.
 * Each part of the app registers its endpoints with route(...) in start(); their data lives in
 * GeneralStore. A file that an endpoint makes is served as it is under /files/ (publish).
 */
package com.peltevo.shugg.servers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.retrofit.http.FH_CipherUtilWithPHP;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GeneralServer {
    public static final int SUCCESS = 200;
    public static final int NOT_SIGNED_IN = 401;
    public static final int BAD_REQUEST = 400;

    /** The data of every endpoint: users, tokens, and what the other parts keep. */
    public static final GeneralStore STORE = new GeneralStore();

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    /** Files served as they are, by path (publish). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static FH_CipherUtilWithPHP cipher;

    private GeneralServer() {
    }

    /** One endpoint: its answer's data (null for none), or a Refused with the envelope's code. */
    public interface Endpoint {
        Object answer(Call call) throws Refused;
    }

    /** What an endpoint may not do, as the envelope's code and msg. */
    public static final class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters, the signed-in user (for signedIn routes), its raw body. */
    public static final class Call {
        public final Map<String, String> params;
        public final GeneralStore.User user;
        public final String contentType;
        public final byte[] body;

        Call(Map<String, String> params, GeneralStore.User user, String contentType, byte[] body) {
            this.params = params;
            this.user = user;
            this.contentType = contentType;
            this.body = body;
        }

        /** The parameter, refused as a bad request when it is missing or empty. */
        public String need(String name) throws Refused {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refused(BAD_REQUEST, "缺少参数" + name);
            }
            return value;
        }
    }

    private static final class Route {
        final boolean signedIn;
        final Endpoint endpoint;

        Route(boolean signedIn, Endpoint endpoint) {
            this.signedIn = signedIn;
            this.endpoint = endpoint;
        }
    }

    /** Adds an endpoint; a signedIn one answers only a valid user_id + token pair. */
    public static void route(String path, boolean signedIn, Endpoint endpoint) {
        ROUTES.put(path, new Route(signedIn, endpoint));
    }

    /** Serves the file under /files/name from now on; its address. */
    public static String publish(String name, byte[] content) {
        FILES.put("/files/" + name, content);
        return Constant.GENERALHOST + "files/" + name;
    }

    static synchronized void start() {
        if (server != null) {
            return;
        }
        AccountApi.register();
        WorkApi.register();
        // the key as the app reads it at this moment; a later change of the setting is another key
        cipher = new FH_CipherUtilWithPHP();
        int port = URI.create(Constant.GENERALHOST).getPort();
        server = Servers.listen(port, "/", GeneralServer::handle);
        if (server != null) {
            ImageApi.register(server);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] file = FILES.get(exchange.getRequestURI().getPath());
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            boolean sealed = !"1".equals(params.get("noAes"));
            if (sealed) {
                params = open(form(new String(body, StandardCharsets.UTF_8)).get("APIDATA"));
                if (params == null) {
                    send(exchange, BAD_REQUEST, false, envelope(BAD_REQUEST, "请求无法解密", null));
                    return;
                }
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            Route route = ROUTES.get(exchange.getRequestURI().getPath());
            if (route == null) {
                send(exchange, 404, false, envelope(404, "没有这个接口", null));
                return;
            }
            Map<String, Object> answer;
            try {
                GeneralStore.User user = route.signedIn ? STORE.signedIn(params.get("user_id"), params.get("token")) : null;
                answer = envelope(SUCCESS, "成功", route.endpoint.answer(new Call(params, user, contentType, body)));
            } catch (Refused refused) {
                answer = envelope(refused.code, refused.getMessage(), null);
            }
            System.out.println("general server: " + exchange.getRequestURI().getPath() + " -> " + answer.get("code"));
            send(exchange, 200, sealed, answer);
        } finally {
            exchange.close();
        }
    }

    /** The parameters sealed in APIDATA, or null when it is missing or doesn't open with the key. */
    private static Map<String, String> open(String apiData) {
        try {
            byte[] plain = apiData == null ? null : cipher.decrypt(apiData);
            if (plain == null) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            JsonObject json = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            return params;
        } catch (RuntimeException notSealedJson) {
            return null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    private static void send(HttpExchange exchange, int status, boolean sealed, Object answer) throws IOException {
        byte[] json = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        byte[] out = sealed ? cipher.encrypt(json).getBytes(StandardCharsets.UTF_8) : json;
        exchange.getResponseHeaders().set("Content-Type", (sealed ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
