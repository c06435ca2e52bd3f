// Replacement for the mobile logging SDK's ExceptionID (the kind of a record).
package com.alipay.mobile.common.logging.api.monitor;

public enum ExceptionID {
    MONITORPOINT_WEBAPP, MONITORPOINT_NETWORK, MONITORPOINT_CLIENTSERR
}
