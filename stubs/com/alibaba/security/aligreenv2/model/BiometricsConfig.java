// Stand-in for the face SDK's detection config and its builder (a_2: a(...) setters, a() builds).
package com.alibaba.security.aligreenv2.model;

import java.util.ArrayList;
import java.util.List;

public class BiometricsConfig {
    public int actionCount;
    public String appKey;
    public boolean showTutorial;
    public float threshold;
    public List<ActionStrategy> actions = new ArrayList<>();

    public static class a_2 {
        private final BiometricsConfig config = new BiometricsConfig();

        public a_2 a(int actionCount) {
            config.actionCount = actionCount;
            return this;
        }

        public a_2 a(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public a_2 a(boolean showTutorial) {
            config.showTutorial = showTutorial;
            return this;
        }

        public a_2 a(float threshold) {
            config.threshold = threshold;
            return this;
        }

        public a_2 a(List<ActionStrategy> actions) {
            config.actions = new ArrayList<>(actions);
            return this;
        }

        public BiometricsConfig a() {
            return config;
        }
    }
}
