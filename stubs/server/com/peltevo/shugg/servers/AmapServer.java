/*
 * Replacement for the AMap web weather service at HttpConfig.amap_url (it can't be had here):
 * answers GET /v3/weather/weatherInfo?city=<adcode>&key=<key> with the live weather of that city
 * from the weather data of the QWeather stand-in (stubs/res/raw/qweather_cities.json: the weather
 * now of the city with that adcode), in the service's form: {"status":"1","count":"1","info":"OK",
 * "infocode":"10000","lives":[{province, city, adcode, weather, temperature, winddirection,
 * windpower, reporttime}]}. A city it doesn't know gets count 0 and no lives; a request without a
 * key or a city is refused in the service's way (status 0, INVALID_USER_KEY or INVALID_PARAMS).
 * Port: setting shugg.port.amap (default 18084); data file: setting shugg.amap.data (read from the
 * project folder).
 */
package com.peltevo.shugg.servers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.green.mainlibrary.config.HttpConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AmapServer {
    public static final String PATH = "/v3/weather/weatherInfo";
    private static final DateTimeFormatter REPORT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00:00");

    private static HttpServer server;
    private static Map<String, Map<String, String>> cities;

    private AmapServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        cities = read(System.getProperty("shugg.amap.data", "stubs/res/raw/qweather_cities.json"));
        int port = URI.create(HttpConfig.amap_url).getPort();
        server = Servers.listen(port, PATH, AmapServer::handle);
    }

    /** The live weather of each city of the data file, by its adcode. */
    private static Map<String, Map<String, String>> read(String file) {
        Map<String, Map<String, String>> byAdcode = new HashMap<>();
        try {
            JsonObject data = JsonParser.parseString(Files.readString(Paths.get(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : data.getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject();
                JsonObject now = city.getAsJsonObject("now");
                Map<String, String> live = new LinkedHashMap<>();
                live.put("province", city.get("adm1").getAsString());
                live.put("city", city.get("name").getAsString());
                live.put("adcode", city.get("adcode").getAsString());
                live.put("weather", now.get("text").getAsString());
                live.put("temperature", now.get("temp").getAsString());
                live.put("winddirection", now.get("windDir").getAsString());
                live.put("windpower", now.get("windScale").getAsString());
                byAdcode.put(live.get("adcode"), live);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return byAdcode;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        String key = query.getOrDefault("key", "");
        String city = query.getOrDefault("city", "");
        if (key.isEmpty() || city.isEmpty()) {
            answer.put("status", "0");
            answer.put("info", key.isEmpty() ? "INVALID_USER_KEY" : "INVALID_PARAMS");
            answer.put("infocode", key.isEmpty() ? "10001" : "20000");
        } else {
            Map<String, String> live = cities.get(city);
            List<Map<String, String>> lives = Collections.emptyList();
            if (live != null) {
                live = new LinkedHashMap<>(live);
                live.put("reporttime", LocalDateTime.now().format(REPORT_TIME));
                lives = Collections.singletonList(live);
            }
            answer.put("status", "1");
            answer.put("count", String.valueOf(lives.size()));
            answer.put("info", "OK");
            answer.put("infocode", "10000");
            answer.put("lives", lives);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
