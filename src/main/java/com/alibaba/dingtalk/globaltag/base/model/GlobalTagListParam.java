package com.alibaba.dingtalk.globaltag.base.model;

import java.io.Serializable;

/** What the tag list page is opened for. */
public class GlobalTagListParam implements Serializable {
}
