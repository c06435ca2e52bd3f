package unnamed;

import com.google.gson.Gson;

/** JSON text of the EMM request models. */
public final class JsonUtils2 {
    private static final Gson GSON = new Gson();

    private JsonUtils2() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
