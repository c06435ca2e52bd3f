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

    public static <T> T toJavaObject(Object json, Class<T> clazz) {
        try {
            return JSON.toJavaObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
