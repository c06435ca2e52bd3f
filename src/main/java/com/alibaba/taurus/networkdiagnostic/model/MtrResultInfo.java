/*
 * Public-field record of a traced-path result: host, method, type, a path limit and an untyped
 * path list.
 */
package com.alibaba.taurus.networkdiagnostic.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MtrResultInfo {

    public String appKey;
    public String method;
    public String type;
    public Integer maxPaths;
    public String host;
    public List<Object> paths;
}
