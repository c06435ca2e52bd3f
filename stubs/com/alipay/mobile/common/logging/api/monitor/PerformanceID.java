// Replacement for the mobile logging SDK's PerformanceID (the kind of a record).
package com.alipay.mobile.common.logging.api.monitor;

public enum PerformanceID {
    MONITORPOINT_WEBAPP, MONITORPOINT_NETWORK, MONITORPOINT_CLIENTSERR
}
