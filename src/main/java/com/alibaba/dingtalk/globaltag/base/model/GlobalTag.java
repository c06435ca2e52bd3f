package com.alibaba.dingtalk.globaltag.base.model;

import java.io.Serializable;

/** A global tag of users or conversations. */
public class GlobalTag implements Serializable {
}
