// Replacement for Doraemon's health observer hub: hands power-abnormal records to its observers.
package com.alibaba.doraemon.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HealthMonitorObserver {
    private static final HealthMonitorObserver INSTANCE = new HealthMonitorObserver();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public interface Observer {
        void onPowerAbnormal(PowerAbnormalModel model);
    }

    public static HealthMonitorObserver getInstance() {
        return INSTANCE;
    }

    public void registerObserver(Observer observer) {
        observers.add(observer);
    }

    public void notifyPowerAbnormal(PowerAbnormalModel model) {
        for (Observer observer : observers) {
            observer.onPowerAbnormal(model);
        }
    }
}
