// Replacement for the mobile logging SDK's battery record.
package com.alipay.mobile.common.logging.api.monitor;

public class BatteryModel {
}
