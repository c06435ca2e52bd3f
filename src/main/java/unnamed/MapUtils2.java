/*
 * Reads an int from a map, accepting an Integer or a Boolean value (true gives 1). A null key or
 * map, a missing key or any other value type gives 0.
 */
package unnamed;

import java.util.HashMap;

public class MapUtils2 {
    public static int getIntValue(Object key, HashMap<String, Object> map) {
        if (key != null && map != null) {
            Object out = map.get(key);
            if (out instanceof Integer) {
                return (Integer) out;
            } else if (out instanceof Boolean) {
                return (Boolean) out ? 1 : 0;
            }
        }
        return 0;
    }
}
