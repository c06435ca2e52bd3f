package com.alibaba.dingtalk.globaltag.base.model;

import java.io.Serializable;

/** What the tag detail page is opened for. */
public class GlobalTagEntityParam implements Serializable {
}
