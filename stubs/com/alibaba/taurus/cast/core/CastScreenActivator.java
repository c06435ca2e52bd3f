// Stand-in for the cast-screen module's start (reflected by CastManager): registers the cast service.
package com.alibaba.taurus.cast.core;

import java.util.Map;

import unnamed.CastService;
import unnamed.ServiceLocator2;

public class CastScreenActivator {
    public void start(Map<String, Object> args) {
        ServiceLocator2.register(CastService.class, new CastService());
    }
}
