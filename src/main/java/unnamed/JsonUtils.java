package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/** JSON parsing; text that does not parse gives null. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T parse(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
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

    public static <T> T toJavaObject(Object json, Class<T> clazz) {
        try {
            return JSON.toJavaObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The object as JSON values (a JSONObject for a bean or map). */
    public static Object toJson(Object object) {
        return JSON.toJSON(object);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** Like {@link #parse(String, TypeReference)}. */
    public static <T> T parseTypedObject(String json, TypeReference<T> type) {
        return parse(json, type);
    }

    /** A JSON array's items as clazz; text that does not parse gives null. */
    public static <T> java.util.List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
