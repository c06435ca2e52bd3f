/*
 * Lets IMServiceImpl carry a RawConfig by storing the object given to setRawConfig and returning
 * it from getRawConfig.
 */
package com.alibaba.dingtalk.im.impl;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class IMServiceImpl$$Impl extends IMServiceImpl implements RawConfigAware {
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
