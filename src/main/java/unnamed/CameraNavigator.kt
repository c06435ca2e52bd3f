package unnamed

/**
 * Switches the camera host between its pages.
 */
interface CameraNavigator {
    fun navToCameraPreview()
}
