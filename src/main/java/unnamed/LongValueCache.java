/*
 * Process-wide map from server id strings to client ids, with every access synchronized on the map
 * itself. A missing key reads as 0. Entries can be removed by key only when they still hold a
 * given value, or removed for every key holding a value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LongValueCache {

    private static final Map<String, Long> cache;

    static {
        cache = new HashMap<>();
    }

    /**
     * 添加缓存
     */
    public static long put(String serveId, long clientId) {
        synchronized (cache) {
            cache.put(serveId, clientId);
            return clientId;
        }
    }

    /**
     * 缓存值与clientId相等时移除缓存
     */
    public static void removeIfEquals(String serveId, long clientId) {
        synchronized (cache) {
            // get re-enters the same monitor, which Java allows, so the read and the remove happen
            // atomically. A missing key reads as 0, so a clientId of 0 matches it and the remove
            // does nothing.
            long existId = NumberUtils.toLong(Long.valueOf(get(serveId)));
            if (existId == clientId) {
                cache.remove(serveId);
            }
        }
    }

    /**
     * 移除所有值为clientId的缓存
     */
    public static void removeByValue(long clientId) {

        synchronized (cache) {
            // Removal goes through the iterator so the map can be changed during the walk without
            // a ConcurrentModificationException.
            Iterator<Map.Entry<String, Long>> iterator = cache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                if (entry == null) {
                    continue;
                }

                long v = NumberUtils.toLong(entry.getValue());
                if (clientId == v) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Values only ever come from put's primitive long, so a present key never unboxes null.
     */
    public static long get(String serverId) {
        synchronized (cache) {
            if (cache.containsKey(serverId)) {
                return cache.get(serverId);
            }
            return 0L;
        }
    }

}
