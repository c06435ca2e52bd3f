// Replacement for the mobile logging SDK's dataflow record.
package com.alipay.mobile.common.logging.api.monitor;

public class DataflowModel {
}
