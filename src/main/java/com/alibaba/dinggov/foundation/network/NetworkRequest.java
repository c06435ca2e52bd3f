/*
 * Describes one server call as an immutable value built by a fluent Builder. Several setter
 * aliases feed the same two fields, baseUrl and path. Parameter values are stored as strings in
 * insertion order; collections and repeated keys become JSON arrays through fastjson.
 */
package com.alibaba.dinggov.foundation.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One call to the app's server: base URL, API path and parameters. */
public class NetworkRequest {
    private final String baseUrl;
    private final String path;
    private final Map<String, String> params;

    private NetworkRequest(Builder builder) {
        baseUrl = builder.baseUrl;
        path = builder.path;
        // Copied and wrapped, so later Builder calls do not change a request that is already
        // built, and callers cannot modify its params.
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    /**
     * Same value as getPath.
     */
    public String getApiPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private String baseUrl;
        private String path;
        private final Map<String, String> params = new LinkedHashMap<>();
        /**
         * Every value given for each key, kept so that a repeated key can be re-sent as a list.
         */
        private final Map<String, java.util.List<String>> values = new LinkedHashMap<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder url(String url) {
            return baseUrl(url);
        }

        public Builder setHost(String host) {
            return baseUrl(host);
        }

        public Builder setPath(String path) {
            return path(path);
        }

        public Builder setApiPath(String path) {
            return path(path);
        }

        public Builder host(String host) {
            return baseUrl(host);
        }

        public Builder addParam(String key, String value) {
            return param(key, value);
        }

        /** A number, flag or list parameter, sent as its text (lists as JSON). */
        public Builder param(String key, Object value) {
            // Collections become JSON text; anything else becomes String.valueOf, so 5 becomes
            // "5", true becomes "true", and null becomes the text "null". The result goes through
            // param(String, String), which applies the repeated-key rule.
            return param(key, value instanceof java.util.Collection
                    ? com.alibaba.fastjson.JSON.toJSONString(value) : String.valueOf(value));
        }

        public Builder listParam(String key, java.util.List<String> values) {
            return param(key, (Object) values);
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /** A key given again keeps every value: they go out together as a JSON list, as listParam sends them. */
        public Builder param(String key, String value) {
            java.util.List<String> all = values.computeIfAbsent(key, k -> new java.util.ArrayList<>());
            all.add(value);
            // For one value the text is stored as is. For a repeated key the whole list is stored:
            // param("id","1") then param("id","2") leaves id = ["1","2"].
            params.put(key, all.size() == 1 ? value : com.alibaba.fastjson.JSON.toJSONString(all));
            return this;
        }

        public NetworkRequest build() {
            return new NetworkRequest(this);
        }
    }
}
