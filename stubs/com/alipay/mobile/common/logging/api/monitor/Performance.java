// Replacement for the mobile logging SDK's performance record.
package com.alipay.mobile.common.logging.api.monitor;

import java.util.HashMap;
import java.util.Map;

public class Performance {
    private String subType = "";
    private String param1 = "";
    private String param2 = "";
    private String param3 = "";
    private final Map<String, String> extParams = new HashMap<>();

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public Map<String, String> getExtPramas() {
        return extParams;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }
}
