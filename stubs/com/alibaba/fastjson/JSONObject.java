// Replacement for fastjson's JSONObject (outside library, not served): a map with typed getters, written through Gson.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject extends LinkedHashMap<String, Object> {

    public JSONObject() {
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    public String getString(String key) {
        Object v = get(key);
        if (v == null) return null;
        if (v instanceof Map || v instanceof java.util.List) return JSON.GSON.toJson(v);
        return String.valueOf(v);
    }

    public int getIntValue(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String && !((String) v).isEmpty()) return Integer.parseInt((String) v);
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        return 0;
    }

    public long getLongValue(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String && !((String) v).isEmpty()) return Long.parseLong((String) v);
        return 0L;
    }

    public boolean getBooleanValue(String key) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() == 1;
        if (v instanceof String) return "true".equalsIgnoreCase((String) v) || "1".equals(v);
        return false;
    }

    public Boolean getBoolean(String key) {
        return get(key) == null ? null : getBooleanValue(key);
    }

    public Long getLong(String key) {
        return get(key) == null ? null : getLongValue(key);
    }

    public Integer getInteger(String key) {
        return get(key) == null ? null : getIntValue(key);
    }

    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        if (v instanceof String) return JSON.parseObject((String) v);
        // A plain Map or a bean gives null here, where fastjson wraps or converts it into a
        // JSONObject.
        return null;
    }

    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof String) return (JSONArray) JSON.toValue(com.google.gson.JsonParser.parseString((String) v));
        // A plain List gives null here, where fastjson wraps it in a JSONArray.
        return null;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        Object v = get(key);
        if (v == null) return null;
        return JSON.GSON.fromJson(v instanceof String ? (String) v : JSON.GSON.toJson(v), clazz);
    }

    public JSONObject fluentPut(String key, Object value) {
        put(key, value);
        return this;
    }

    public String toJSONString() {
        return JSON.GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
