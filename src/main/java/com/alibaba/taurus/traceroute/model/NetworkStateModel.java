/*
 * A row holder for the diagnosis list whose kind is fixed when it is made, while its text, loading
 * flag, one ping result and a list of ping results are filled in later through the setters. The
 * getters hand back exactly what was last set, or null and false before any setter runs.
 */
package com.alibaba.taurus.traceroute.model;

import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo;

import java.util.List;

/** One row of the diagnosis list: 1 device info, 2 a host's ping, 3 the summary. */
public class NetworkStateModel {
    /**
     * Final, so a row never changes kind after construction.
     */
    private final int type;
    private String info;
    /**
     * False until setLoading is called.
     */
    private boolean loading;
    private PingResultInfo pingResultInfo;
    private List<PingResultInfo> pingResultInfoList;

    public NetworkStateModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public PingResultInfo getPingResultInfo() {
        return pingResultInfo;
    }

    public void setPingResultInfo(PingResultInfo pingResultInfo) {
        this.pingResultInfo = pingResultInfo;
    }

    public List<PingResultInfo> getPingResultInfoList() {
        return pingResultInfoList;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getPingResultInfoList.
     */
    public void setPingResultInfoList(List<PingResultInfo> pingResultInfoList) {
        this.pingResultInfoList = pingResultInfoList;
    }
}
