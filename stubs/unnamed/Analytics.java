// Stand-in for the analytics host: logs each event and keeps the recent ones in memory.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    /** One recorded event: kind (track, report, success, fail), module, point and its values. */
    public static class Event {
        public final String kind;
        public final String module;
        public final String point;
        public final Map<String, Object> values;

        Event(String kind, String module, String point, Map<String, ?> values) {
            this.kind = kind;
            this.module = module;
            this.point = point;
            this.values = values == null ? new HashMap<>() : new HashMap<>(values);
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static Analytics getInstance() {
        return INSTANCE;
    }

    private void add(String kind, String module, String point, Map<String, ?> values) {
        Log.i("Analytics", kind + " " + module + "/" + point + " " + values);
        events.add(new Event(kind, module, point, values));
        if (events.size() > 200) {
            events.remove(0);
        }
    }

    public void track(String module, String point, Map<String, String> values) {
        add("track", module, point, values);
    }

    public void track(String module, String point) {
        add("track", module, point, null);
    }

    /** Declares an error code the module may report under module/point. */
    public void registerCode(String module, String point, String code) {
        add("code", module, point, Collections.singletonMap("code", code));
    }

    /** The user that later records belong to. */
    public void updateUser(String account, String accountId) {
        Map<String, String> values = new java.util.HashMap<>();
        values.put("account", account);
        values.put("accountId", accountId);
        add("user", "", "", values);
    }

    public void logEvent(String module, String point) {
        add("event", module, point, null);
    }

    public void report(String module, String point, Map<String, String> values) {
        add("report", module, point, values);
    }

    public void commitSuccess(String module, String point, Map<String, String> values) {
        add("success", module, point, values);
    }

    public void commitFail(String module, String point, Map<String, String> values) {
        add("fail", module, point, values);
    }

    public void record(String module, String point, Map<String, Long> measures, Map<String, String> dimensions) {
        Map<String, Object> values = new HashMap<>(measures);
        if (dimensions != null) {
            values.putAll(dimensions);
        }
        add("measure", module, point, values);
    }

    public void recordValue(String module, String point, long value) {
        Map<String, Object> values = new HashMap<>();
        values.put("value", value);
        add("value", module, point, values);
    }

    public void recordLog(String key, String log) {
        Map<String, Object> values = new HashMap<>();
        values.put("log", log);
        add("log", key, null, values);
    }

    public List<Event> records() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void setUser(String account, String accountId) {
        Map<String, String> values = new HashMap<>();
        values.put("account", account);
        values.put("accountId", accountId);
        add("user", "analytics", "setUser", values);
    }

    public void put(String key, String value) {
        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        add("put", "analytics", key, values);
    }

    public void setUserProperty(String key, String value) {
        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        add("property", "analytics", key, values);
    }

    public void trackClick(String page, String control) {
        add("click", page, control, null);
    }
}
