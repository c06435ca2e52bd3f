// Replacement for Doraemon's power-abnormal record: which module used power where.
package com.alibaba.doraemon.observer;

import java.util.List;

public class PowerAbnormalModel {
    public String module;
    public String monitorPoint;
    public String arg;
    public double value;
    public List<String> uris;
}
