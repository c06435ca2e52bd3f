// Replacement for fastjson's JSON facade (outside library, not served): parsing and writing hand on to Gson.
package com.alibaba.fastjson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public abstract class JSON {
    /**
     * Gson works on an object's fields, private ones included, where fastjson goes through
     * getters, setters and public fields. Gson also ignores JSONField, so its serialize,
     * deserialize and name settings have no effect here.
     */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static JSONObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        return (JSONObject) toValue(JsonParser.parseString(text));
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.trim().isEmpty()) return null;
        if (clazz == JSONObject.class) return clazz.cast(parseObject(text));
        return GSON.fromJson(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null || text.trim().isEmpty()) return null;
        // Like fastjson, a primitive item class (long.class) reads as its boxed class.
        Class<?> itemClass = com.google.gson.internal.Primitives.wrap(clazz);
        return GSON.fromJson(text, com.google.gson.reflect.TypeToken.getParameterized(List.class, itemClass).getType());
    }

    /** A class reads as by its Class; another type (a list of records, say) as that generic type. */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, java.lang.reflect.Type type) {
        if (type instanceof Class) return parseObject(text, (Class<T>) type);
        if (text == null || text.trim().isEmpty()) return null;
        return GSON.fromJson(text, type);
    }

    public static <T> T parseObject(String text, TypeReference<T> type) {
        if (text == null || text.trim().isEmpty()) return null;
        return GSON.fromJson(text, type.getType());
    }

    public static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        return toValue(JsonParser.parseString(text));
    }

    public static JSONArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        return (JSONArray) toValue(JsonParser.parseString(text));
    }

    public static <T> T toJavaObject(Object json, Class<T> clazz) {
        return json == null ? null : GSON.fromJson(GSON.toJson(json), clazz);
    }

    public static Object toJSON(Object object) {
        return object == null ? null : toValue(GSON.toJsonTree(object));
    }

    public static byte[] toJSONBytes(Object object) {
        return toJSONString(object).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String toJSONString(Object object) {
        if (object instanceof String) return GSON.toJson(object);
        return GSON.toJson(object);
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    static Object toValue(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) o.put(en.getKey(), toValue(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JSONArray a = new JSONArray();
            for (JsonElement c : (JsonArray) e) a.add(toValue(c));
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        // A decimal with only zeros after the point, such as 1.0, comes out as Integer 1 here,
        // where fastjson keeps BigDecimal 1.0. An integer beyond the long range stays a
        // BigDecimal, where fastjson gives a BigInteger.
        if (n.scale() <= 0 || n.stripTrailingZeros().scale() <= 0) {
            try {
                long l = n.longValueExact();
                if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) return (int) l;
                return l;
            } catch (ArithmeticException ignored) {
                return n;
            }
        }
        return n;
    }
}
