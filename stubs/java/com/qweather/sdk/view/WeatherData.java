/*
 * Part of the QWeather stand-in (see QWeather): the weather service's answers, worked out from the
 * data file res/raw/qweather_cities.json of stubs/. Per city it holds the LocationID, name, province
 * (adm1), city (adm2), coordinates, adcode, the weather now, the temperature and icon for each hour of
 * the day, 15 days of forecast, the air quality (now and 5 days) and 3 days of life indices. Times are
 * China's (+08:00): the forecasts start at the current hour and day.
 */
package com.qweather.sdk.view;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.IndicesType;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WeatherData {
    /** A coordinate lookup finds the nearest city within this distance. */
    private static final double MAX_DISTANCE_KM = 100;
    private static final Pattern COORDINATES = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");
    private static WeatherData instance;

    private final List<JsonObject> cities = new ArrayList<>();

    static synchronized WeatherData get(Context context) {
        if (instance == null) {
            instance = new WeatherData(context.getApplicationContext());
        }
        return instance;
    }

    private WeatherData(Context context) {
        int id = context.getResources().getIdentifier("qweather_cities", "raw", context.getPackageName());
        try (Reader in = new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8)) {
            for (JsonElement city : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("cities")) {
                cities.add(city.getAsJsonObject());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("weather data unreadable", e);
        }
    }

    JsonObject lookup(String location, int number) {
        List<JsonObject> found = find(location);
        if (found == null || found.isEmpty()) {
            return missing(location);
        }
        JsonArray list = new JsonArray();
        for (JsonObject city : found.subList(0, Math.min(Math.max(number, 1), found.size()))) {
            JsonObject l = new JsonObject();
            for (String key : new String[]{"id", "name", "adm1", "adm2", "lat"}) {
                l.add(key, city.get(key));
            }
            list.add(l);
        }
        JsonObject r = reply(Code.OK);
        r.add("locationBean", list);
        return r;
    }

    JsonObject now(String location) {
        JsonObject city = city(location);
        if (city == null || !city.has("now")) {
            return missing(location);
        }
        JsonObject now = city.getAsJsonObject("now").deepCopy();
        // obsTime is stamped with the current minute rather than the time of a real observation,
        // so it always reads as just now.
        now.addProperty("obsTime", format("yyyy-MM-dd'T'HH:mm", Calendar.getInstance(CHINA)) + "+08:00");
        JsonObject r = reply(Code.OK);
        r.add("now", now);
        return r;
    }

    /** The hours from the current one on; each takes the data of its hour of the day. */
    JsonObject hourly(String location, int hours) {
        JsonObject city = city(location);
        if (city == null || !city.has("hourly")) {
            return missing(location);
        }
        JsonArray data = city.getAsJsonArray("hourly");
        Calendar time = Calendar.getInstance(CHINA);
        time.set(Calendar.MINUTE, 0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < hours; i++) {
            // Each day reuses the same 24 stored hours, picked by hour of the day, so the hourly
            // forecast is the same whatever the date, unlike a real forecast.
            JsonArray hour = data.get(time.get(Calendar.HOUR_OF_DAY)).getAsJsonArray();
            JsonObject h = new JsonObject();
            h.addProperty("fxTime", format("yyyy-MM-dd'T'HH:mm", time) + "+08:00");
            h.add("temp", hour.get(0));
            h.add("icon", hour.get(1));
            list.add(h);
            time.add(Calendar.HOUR_OF_DAY, 1);
        }
        JsonObject r = reply(Code.OK);
        r.add("hourly", list);
        return r;
    }

    /** Days from today: max, min, day icon, night icon, day text, night text, wind direction, wind scale. */
    JsonObject daily(String location, int days) {
        JsonObject city = city(location);
        if (city == null || !city.has("daily")) {
            return missing(location);
        }
        String[] keys = {"tempMax", "tempMin", "iconDay", "iconNight", "textDay", "textNight", "windDirDay", "windScaleDay"};
        JsonArray data = city.getAsJsonArray("daily");
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(days, data.size()); i++) {
            JsonObject d = new JsonObject();
            // The stored rows are dated from today on every call, so the first stored row is
            // always today's forecast whatever the date.
            d.addProperty("fxDate", date(i));
            JsonArray day = data.get(i).getAsJsonArray();
            for (int k = 0; k < keys.length; k++) {
                d.add(keys[k], day.get(k));
            }
            list.add(d);
        }
        JsonObject r = reply(Code.OK);
        r.add("daily", list);
        return r;
    }

    JsonObject airNow(String location) {
        JsonObject city = city(location);
        if (city == null || !city.has("air")) {
            return missing(location);
        }
        JsonObject now = new JsonObject();
        now.add("category", city.getAsJsonObject("air").get("now"));
        JsonObject r = reply(Code.OK);
        r.add("now", now);
        return r;
    }

    JsonObject airDaily(String location) {
        JsonObject city = city(location);
        if (city == null || !city.has("air")) {
            return missing(location);
        }
        JsonArray data = city.getAsJsonObject("air").getAsJsonArray("daily");
        JsonArray list = new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("fxDate", date(i));
            d.add("category", data.get(i));
            list.add(d);
        }
        JsonObject r = reply(Code.OK);
        r.add("airDaily", list);
        return r;
    }

    JsonObject indices(String location, List<IndicesType> types, int days) {
        JsonObject city = city(location);
        if (city == null || !city.has("indices")) {
            return missing(location);
        }
        JsonObject data = city.getAsJsonObject("indices");
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) {
            for (IndicesType type : types) {
                if (data.has(type.name())) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", date(i));
                    d.addProperty("name", type.getName());
                    d.add("category", data.getAsJsonArray(type.name()).get(i));
                    list.add(d);
                }
            }
        }
        JsonObject r = reply(list.size() == 0 ? Code.NO_DATA : Code.OK);
        r.add("dailyList", list);
        return r;
    }

    /** The data holds no past weather. */
    JsonObject history(String location) {
        return missing(location);
    }

    private JsonObject city(String location) {
        List<JsonObject> found = find(location);
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    /** The cities a location names, best first; null when it names nothing at all. */
    private List<JsonObject> find(String location) {
        if (location == null || location.trim().isEmpty()) {
            return null;
        }
        List<JsonObject> found = new ArrayList<>();
        Matcher m = COORDINATES.matcher(location);
        // Coordinates resolve only to the nearest data-file city within MAX_DISTANCE_KM; farther
        // away the list is empty and the answer is 404, where the real service answers for any
        // point.
        if (m.matches()) {
            double lon = Double.parseDouble(m.group(1));
            double lat = Double.parseDouble(m.group(2));
            JsonObject nearest = null;
            double best = MAX_DISTANCE_KM;
            for (JsonObject city : cities) {
                double d = distanceKm(lat, lon, city.get("lat").getAsDouble(), city.get("lon").getAsDouble());
                if (d <= best) {
                    best = d;
                    nearest = city;
                }
            }
            if (nearest != null) {
                found.add(nearest);
            }
            return found;
        }
        String q = location.trim();
        for (JsonObject city : cities) {
            if (q.equals(city.get("id").getAsString()) || q.equals(city.get("adcode").getAsString())) {
                found.add(city);
                return found;
            }
        }
        // A name matches when either string contains the other, so a query longer than the stored
        // name still finds that city.
        for (JsonObject city : cities) {
            String name = city.get("name").getAsString();
            if (name.contains(q) || q.contains(name)) {
                found.add(city);
            }
        }
        return found;
    }

    /** The answer when a location names no city (400 or 404), or a city without such data (204). */
    private JsonObject missing(String location) {
        List<JsonObject> found = find(location);
        return reply(found == null ? Code.INVALID_PARAMETER : found.isEmpty() ? Code.NOT_FOUND : Code.NO_DATA);
    }

    private static JsonObject reply(Code code) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code.getCode());
        return r;
    }

    private static String date(int daysFromToday) {
        Calendar day = Calendar.getInstance(CHINA);
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return format("yyyy-MM-dd", day);
    }

    private static String format(String pattern, Calendar time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(CHINA);
        return f.format(time.getTime());
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
