/*
 * Adds RawConfigAware to GlobalTagInterface by keeping the RawConfig passed to setRawConfig and
 * handing it back from getRawConfig.
 */
package com.alibaba.dingtalk.globaltag.base;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class GlobalTagInterface$$Impl extends GlobalTagInterface implements RawConfigAware {
  private RawConfig mRawConfig;

  @Override
  public void setRawConfig(RawConfig rawConfig) {
    this.mRawConfig = rawConfig;
  }

  @Override
  public RawConfig getRawConfig() {
    return this.mRawConfig;
  }
}
