/*
 * Turns the IDL authorisation answer into a Kotlin object, reading a null authorized flag as
 * false; the auth code passes unchanged.
 */
package com.alibaba.android.dingtalkim.base.model

class GroupAppAuthResponseObject(val authorized: Boolean, val authCode: String?) {
    companion object {
        /** A null model gives null. */
        @JvmStatic
        fun fromIdl(model: GroupAppAuthResponseModel?): GroupAppAuthResponseObject? =
            model?.let { GroupAppAuthResponseObject(it.authorized == true, it.authCode) }
    }
}
