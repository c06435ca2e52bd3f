// Replacement for the outside toolkit's cache artifact ("CACHE"): a small file cache, one file per key.
package com.alibaba.doraemon.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cache {
    private static final String PARTIAL = ".part";
    private final File dir;

    public Cache(File dir) {
        this.dir = dir;
    }

    public boolean has(String key) {
        return key != null && (file(key, "").exists() || file(key, PARTIAL).exists());
    }

    /** The entry for the key, or null; isIntegrity tells whether it holds the whole content. */
    public CacheEntity read(String key) {
        if (key == null) {
            return null;
        }
        File whole = file(key, "");
        File f = whole.exists() ? whole : file(key, PARTIAL);
        if (!f.exists()) {
            return null;
        }
        try {
            CacheEntity entity = new CacheEntity();
            entity.cacheData = Files.readAllBytes(f.toPath());
            entity.isIntegrity = f == whole;
            return entity;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores the content under the key; complete is false while only a part has arrived. */
    public void write(String key, byte[] data, boolean complete) throws IOException {
        dir.mkdirs();
        Files.write(file(key, complete ? "" : PARTIAL).toPath(), data);
        if (complete) {
            file(key, PARTIAL).delete();
        }
    }

    private File file(String key, String suffix) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name + suffix);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class CacheEntity {
        public byte[] cacheData;
        public boolean isIntegrity;
    }
}
