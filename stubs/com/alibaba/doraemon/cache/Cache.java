// Replacement for the outside toolkit's cache artifact ("CACHE"): entries by key in memory.
package com.alibaba.doraemon.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cache {
    private final Map<String, CacheEntity> entries = new ConcurrentHashMap<>();

    public boolean has(String key) {
        return key != null && entries.containsKey(key);
    }

    public CacheEntity read(String key) {
        return key != null ? entries.get(key) : null;
    }


    public static class CacheEntity {
        public byte[] cacheData;
        public boolean isIntegrity;
    }
}
