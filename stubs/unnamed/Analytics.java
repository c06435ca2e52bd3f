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
        public final Map<String, String> values;

        Event(String kind, String module, String point, Map<String, String> values) {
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

    private void record(String kind, String module, String point, Map<String, String> values) {
        Log.i("Analytics", kind + " " + module + "/" + point + " " + values);
        events.add(new Event(kind, module, point, values));
        if (events.size() > 200) {
            events.remove(0);
        }
    }

    public void track(String module, String point, Map<String, String> values) {
        record("track", module, point, values);
    }

    public void track(String module, String point) {
        record("track", module, point, null);
    }

    public void logEvent(String module, String point) {
        record("event", module, point, null);
    }

    public void report(String module, String point, Map<String, String> values) {
        record("report", module, point, values);
    }

    public void commitSuccess(String module, String point, Map<String, String> values) {
        record("success", module, point, values);
    }

    public void commitFail(String module, String point, Map<String, String> values) {
        record("fail", module, point, values);
    }
}
