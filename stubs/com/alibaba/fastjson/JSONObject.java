// Replacement for fastjson's JSONObject: a map of JSON values with typed getters, written through Gson.
package com.alibaba.fastjson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject extends LinkedHashMap<String, Object> {

    static JSONObject from(JsonObject json) {
        JSONObject result = new JSONObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                result.put(entry.getKey(), from(value.getAsJsonObject()));
            } else if (value.isJsonNull()) {
                result.put(entry.getKey(), null);
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                result.put(entry.getKey(), value.getAsString());
            } else {
                result.put(entry.getKey(), JSON.GSON.fromJson(value, Object.class));
            }
        }
        return result;
    }

    public String getString(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : JSON.GSON.toJson(value);
    }

    public JSONObject getJSONObject(String key) {
        Object value = get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return value instanceof String ? JSON.parseObject((String) value) : null;
    }

    public String toJSONString() {
        return JSON.GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
