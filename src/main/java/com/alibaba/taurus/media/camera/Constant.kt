/*
 * Holds the request and result codes, intent actions and extra keys shared by the camera screens,
 * kept in the companion of an annotation class.
 */
package com.alibaba.taurus.media.camera

@Retention
annotation class Constant {
    companion object {
        const val REQUEST_CODE_CAMERA_STATUS = 1
        const val RESULT_CODE_CLOSE_CAMERA = 2

        const val ACTION_CAMERA = "com.alibaba.taurus.camera"
        const val ACTION_IMAGE = "com.alibaba.taurus.image"

        const val IMAGE_PATH = "IMAGE_PATH"
        const val OPERATION_TYPE = "type"

        const val CANCEL = "cancel"
        const val SAVE = "save"

        /**
         * Extra keys that CameraActivity looks up in their registries.
         */
        const val KEY_ONCE_MASK_CALLBACK = "maskCallback"
        const val KEY_ONCE_CAPTURE_INTERCEPTOR = "onceInterceptor"
    }
}
