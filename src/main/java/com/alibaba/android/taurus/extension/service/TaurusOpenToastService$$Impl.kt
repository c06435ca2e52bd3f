package com.alibaba.android.taurus.extension.service

import unnamed.RawConfig
import unnamed.RawConfigAware

/**
 * Remembers the RawConfig handed in; null until the setter runs.
 */
open class `TaurusOpenToastService$$Impl` : TaurusOpenToastService(), RawConfigAware {
    private var rawConfig: RawConfig? = null

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getRawConfig(): RawConfig? {
        return rawConfig
    }
}
