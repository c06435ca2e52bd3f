/*
 * Holds online parameters as text by key, read back as text, int or a Gson-parsed type.
 */
package cn.norvavio.moffice.plugin.flavor.param.wrapper;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** Online parameters: modules of key/value pairs (values as text, lists as JSON). */
public class KParams {

    public static class ModuleParams {
        private final Map<String, String> values = new HashMap<>();

        /**
         * Returns this so puts can be chained; a repeated key overwrites the earlier value.
         */
        public ModuleParams put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public String getStringModuleValue(String key) {
            return values.get(key);
        }

        public int getIntModuleValue(String key, int defaultValue) {
            try {
                // A missing key (parseInt(null)) and text such as "12.5" or " 7" all throw
                // NumberFormatException and give defaultValue.
                return Integer.parseInt(values.get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public Object getModuleValueToType(String key, Type type) {
            String value = values.get(key);
            // The stored text is parsed as JSON into type, e.g. "[1,2]" with a List<Integer> type.
            return value == null ? null : new Gson().fromJson(value, type);
        }
    }
}
