// Replacement for Doraemon's artifact registry: named artifacts made by registered fetchers.
package com.alibaba.doraemon;

import com.alibaba.doraemon.health.Health;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Doraemon {
    public static final String MODE_DEBUG = "debug";
    public static final String MODE_RELEASE = "release";
    private static final Map<String, ArtifactFetcher> FETCHERS = new ConcurrentHashMap<>();
    private static final Map<String, Object> BUILT_IN = new ConcurrentHashMap<>();

    static {
        BUILT_IN.put("HEALTH", new Health());
        BUILT_IN.put("THREAD", new com.alibaba.doraemon.threadpool.Thread());
        BUILT_IN.put("NAVIGATOR", new com.alibaba.doraemon.navigator.Navigator());
        BUILT_IN.put("IMAGE", new com.alibaba.doraemon.impl.image.ImageMagicianImpl());
        BUILT_IN.put("EVENTBUTLER", new com.alibaba.doraemon.eventbus.EventButler());
    }

    private Doraemon() {
    }

    private static volatile String runningMode = MODE_RELEASE;

    /** The app runs as a release build; {@link #setRunningMode} switches it for debugging. */
    public static String getRunningMode() {
        return runningMode;
    }

    public static void setRunningMode(String mode) {
        runningMode = mode;
    }

    public static void registerArtifactFetcher(String name, ArtifactFetcher fetcher) {
        FETCHERS.put(name, fetcher);
    }

    public static Object getArtifact(String name) {
        ArtifactFetcher fetcher = FETCHERS.get(name);
        return fetcher != null ? fetcher.getArtifact() : BUILT_IN.get(name);
    }
}
