/*
 * Mutable result holder: a success flag defaulting to false, plus a string payload.
 */
package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep

@Keep
class UpdateAclResponse {

    var success: Boolean = false
    var data: String = ""


}
