// Replacement for Doraemon's health monitor: keeps its warners and whether statistics and the
// Olympic (exception) monitor were started; it watches nothing by itself.
package com.alibaba.doraemon.health;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Health {
    private final List<HealthWarner> warners = new ArrayList<>();
    private Application application;
    private boolean statisticsStarted;
    private Map<String, Object> olympicParams;

    public void init(Application application) {
        this.application = application;
    }

    public void addHealthWarner(HealthWarner warner) {
        warners.add(warner);
    }

    public void startHealthStatistics() {
        statisticsStarted = true;
    }

    public boolean isStatisticsStarted() {
        return statisticsStarted;
    }

    public void enableOlympic(Map<String, Object> params) {
        olympicParams = new HashMap<>(params);
    }

    public Map<String, Object> getOlympicParams() {
        return olympicParams;
    }

    /** Sends an alarm to every warner, as the monitors do when a limit is passed. */
    public void alarm(int errorId, Map<String, String> args) {
        for (HealthWarner warner : new ArrayList<>(warners)) {
            warner.robotAlarm(errorId, args);
        }
    }
}
