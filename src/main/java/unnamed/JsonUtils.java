/*
 * Static wrappers over fastjson that turn JSON text, or already-parsed JSON values, into beans,
 * lists or JSONObjects, and turn objects back into JSON. Each parsing method catches the library's
 * runtime failure and returns null, so callers test the result for null instead of catching. The
 * serializing methods have no such guard. Several methods are alternative names that only forward
 * to parse or parseList.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/** JSON parsing; text that does not parse gives null. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Any RuntimeException from fastjson, such as one from malformed text, gives null. Unlike the
     * Class overload, this one does no early empty check.
     */
    public static <T> T parse(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** [json] as a [clazz] object, or null when it is empty or not valid. */
    public static <T> T parse(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parse(String json) {
        try {
            return JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Converts an already-parsed value, such as a JSONObject, into clazz, and returns null on
     * failure like the parsers.
     */
    public static <T> T toJavaObject(Object json, Class<T> clazz) {
        try {
            return JSON.toJavaObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
    public static JSONObject parseObject(String json) {
        return parse(json);
    }

    public static JSONObject toJSONObject(String json) {
        return parse(json);
    }

    public static JSONObject toJsonObject(String json) {
        return parse(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    /**
     * A null json returns null without calling fastjson; a parse failure also gives null through
     * the catch.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return json == null ? null : JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /** The object as JSON values (a JSONObject for a bean or map). */
    public static Object toJson(Object object) {
        // There is no catch here, so a serialization failure reaches the caller, unlike with the
        // parsing methods.
        return JSON.toJSON(object);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** Like {@link #parse(String, TypeReference)}. */
    public static <T> T parseTypedObject(String json, TypeReference<T> type) {
        return parse(json, type);
    }
}
