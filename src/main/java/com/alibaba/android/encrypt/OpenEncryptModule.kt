package com.alibaba.android.encrypt

import com.alibaba.taurus.config.ConfigService
import unnamed.ServiceLocator2

/** The open-encryption feature: on when the tenant config "open_encrypt" says so. */
class OpenEncryptModule private constructor() {
    val isFeatureOpen: Boolean
        get() = ServiceLocator2.getService(ConfigService::class.java)
            ?.getConfig("tenant_config", "open_encrypt", "false") == "true"

    companion object {
        private val INSTANCE = OpenEncryptModule()

        @JvmStatic
        fun getInstance(): OpenEncryptModule = INSTANCE
    }
}
