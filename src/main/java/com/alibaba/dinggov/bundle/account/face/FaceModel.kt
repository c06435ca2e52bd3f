package com.alibaba.dinggov.bundle.account.face

/**
 * The face bound to this device's account, as kept in secure storage under "FACE_KEY".
 */
class FaceModel {
    var faceId: String? = null
    var accountId: String? = null
}
