/*
 * Carries the settings of one scan; only the nested Builder can write them, because every setter
 * and the constructor are private. The Builder fills one instance in place and build hands out
 * that same instance, so setting a value after build changes options already returned.
 */
package com.alibaba.taurus.scan

import java.io.Serializable

/**
 * Options of one scan, carried to the scan and result pages as a Serializable extra.
 * flag: show "my QR code" entry; flag2: allow picking a picture from the album.
 */
class ScanOptions private constructor() : Serializable {
    /**
     * Defaults: both entries on, both codes 0, an empty response key, auto redirect, interceptor
     * and white list on.
     */
    var flag: Boolean = true
        private set
    var flag2: Boolean = true
        private set
    var requestCode: Int = 0
        private set
    var resultCode: Int = 0
        private set
    var responseKey: String = ""
        private set
    var resultStrategy: ResultStrategy = ResultStrategy.AUTO_REDIRECT
        private set
    var interceptorEnable: Boolean = true
        private set
    var whiteListEnable: Boolean = true
        private set

    class Builder {
        private val options = ScanOptions()

        fun setFlag(flag: Boolean) = apply { options.flag = flag }

        fun setFlag2(flag2: Boolean) = apply { options.flag2 = flag2 }

        fun setRequestCode(requestCode: Int) = apply { options.requestCode = requestCode }

        fun setResultCode(resultCode: Int) = apply { options.resultCode = resultCode }

        fun setResponseKey(responseKey: String) = apply { options.responseKey = responseKey }

        fun setResultStrategy(strategy: ResultStrategy) = apply { options.resultStrategy = strategy }

        fun setInterceptorEnable(enable: Boolean) = apply { options.interceptorEnable = enable }

        fun setWhiteListEnable(enable: Boolean) = apply { options.whiteListEnable = enable }

        /**
         * Returns the builder's own instance rather than a copy.
         */
        fun build(): ScanOptions = options
    }

    companion object {
        /**
         * Pins the serialization id, so a ScanOptions written into an Intent extra deserializes
         * against a matching class.
         */
        private const val serialVersionUID = 1L
    }
}
