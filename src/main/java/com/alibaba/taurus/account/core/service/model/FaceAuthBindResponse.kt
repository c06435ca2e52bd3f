/*
 * Carries the face_uid string returned when face login is bound.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * 人脸登录绑定返回
 */
@Keep
class FaceAuthBindResponse {
    var face_uid = ""
}
