package com.alibaba.taurus.config.core.datacenter;

import java.util.List;

/** A sampling rule (JSON): the inclusive bucket range [min, max] and uid white and black lists. */
public class ConfigSampling {
    public List<Integer> range;
    public List<String> white;
    public List<String> black;
}
