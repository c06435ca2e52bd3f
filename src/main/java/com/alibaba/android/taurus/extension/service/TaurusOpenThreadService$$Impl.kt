/*
 * Open subclass that also implements RawConfigAware by keeping the last RawConfig set, null
 * included, and returning it.
 */
package com.alibaba.android.taurus.extension.service

import unnamed.RawConfig
import unnamed.RawConfigAware

open class `TaurusOpenThreadService$$Impl` : TaurusOpenThreadService(), RawConfigAware {
    private var rawConfig: RawConfig? = null

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getRawConfig(): RawConfig? {
        return rawConfig
    }
}
