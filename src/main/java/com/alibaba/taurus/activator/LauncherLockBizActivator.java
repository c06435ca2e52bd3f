/*
 * Registers a new LauncherLockServiceImpl as the LauncherLockService in ServiceLocator2 on start
 * and removes that registration on stop; configParams are ignored and lazyInit does nothing.
 */
package com.alibaba.taurus.activator;

import java.util.Map;

import unnamed.BaseBizActivator;
import unnamed.LauncherLockService;
import unnamed.LauncherLockServiceImpl;
import unnamed.ServiceLocator2;

public class LauncherLockBizActivator extends BaseBizActivator {

    @Override
    public void start(Map<String, Object> configParams) {
        ServiceLocator2.register(LauncherLockService.class, new LauncherLockServiceImpl());
    }

    @Override
    public void stop() {
        ServiceLocator2.unregister(LauncherLockService.class);
    }

    @Override
    public void lazyInit() {
    }
}
