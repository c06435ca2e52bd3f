package com.alibaba.taurus.grayfunc.model;

import java.util.Map;

/** Told by the gray-function service of config changes and of its start. */
public interface ConfigServiceDelegate {
    void onConfigChanged(int architecture, String namespace, Map<String, String> changeData);

    void onConfigServiceStartedSuccess();

    void onConfigServiceStartedFailure(int errCode, String errMsg);
}
