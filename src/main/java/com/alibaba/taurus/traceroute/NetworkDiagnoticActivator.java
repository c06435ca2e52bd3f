/*
 * Sets up network diagnosis when its module starts: it initialises the diagnostic layer with the
 * application context, then registers a NetworkDiagnosisImpl as the NetworkDiagnoser service that
 * TraceRouteFragment fetches to run its pings.
 */
package com.alibaba.taurus.traceroute;

import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ServiceLocator2;
import unnamed.ModuleActivator;
import unnamed.NetworkDiagnosticInitializer;
import unnamed.NetworkDiagnoser;
import unnamed.NetworkDiagnosisImpl;

public class NetworkDiagnoticActivator extends ModuleActivator {
    @Override
    public void start(Map<String, Object> args) {
        NetworkDiagnosticInitializer.init(AppContextHolder.getContext());
        // Registration runs after init, so the service is published only once the diagnostic layer
        // has its context.
        ServiceLocator2.register(NetworkDiagnoser.class, new NetworkDiagnosisImpl());
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public void stop() {

    }
}
