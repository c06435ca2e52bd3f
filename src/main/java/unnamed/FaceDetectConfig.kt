/*
 * Detection settings, defaulting to zero actions and no tutorial.
 */
package unnamed

data class FaceDetectConfig(
    val actionCount: Int = 0,
    val showTutorial: Boolean = false
)
