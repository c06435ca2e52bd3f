/*
 * Holds an AMRTCEglBase made at construction, readable from outside but settable only within the
 * class.
 */
package unnamed

import com.obravex.mediasdk.render.AMRTCEglBase

class EglBaseHolder private constructor(eglBase: AMRTCEglBase) {

    var eglBase: AMRTCEglBase? = eglBase
        private set

    constructor() : this(AMRTCEglBase())
}
