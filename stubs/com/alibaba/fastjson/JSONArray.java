// Replacement for fastjson's JSONArray (outside library, not served): a list written through Gson.
package com.alibaba.fastjson;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {

    public JSONObject getJSONObject(int index) {
        Object v = get(index);
        // Any other item, such as a plain Map or a bean, gives null here, where fastjson converts
        // it to a JSONObject.
        return v instanceof JSONObject ? (JSONObject) v : v instanceof String ? JSON.parseObject((String) v) : null;
    }

    public String getString(int index) {
        Object v = get(index);
        return v == null ? null : v instanceof String ? (String) v : JSON.GSON.toJson(v);
    }

    public <T> java.util.List<T> toJavaList(Class<T> clazz) {
        java.util.List<T> list = new ArrayList<>();
        for (Object v : this) {
            list.add(JSON.GSON.fromJson(v instanceof String ? (String) v : JSON.GSON.toJson(v), clazz));
        }
        return list;
    }

    public String toJSONString() {
        return JSON.GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
