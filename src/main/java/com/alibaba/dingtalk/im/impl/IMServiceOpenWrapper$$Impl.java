/*
 * Lets IMServiceOpenWrapper carry a RawConfig by keeping the object given to setRawConfig and
 * returning it from getRawConfig.
 */
package com.alibaba.dingtalk.im.impl;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class IMServiceOpenWrapper$$Impl extends IMServiceOpenWrapper implements RawConfigAware {
  private RawConfig rawConfig;

  @Override
  public void setRawConfig(RawConfig rawConfig) {
    this.rawConfig = rawConfig;
  }

  @Override
  public RawConfig getRawConfig() {
    return this.rawConfig;
  }
}
