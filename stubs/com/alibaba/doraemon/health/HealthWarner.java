// Replacement for Doraemon's health warner: told of warnings and alarms of the health monitors.
package com.alibaba.doraemon.health;

import java.util.Map;

public interface HealthWarner {
    void warn(int errorId, Object... args);

    void robotAlarm(int errorId, Map<String, String> args);
}
