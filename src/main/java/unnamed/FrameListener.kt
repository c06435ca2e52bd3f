/*
 * Receives first-frame and resolution-change notices, such as those passed on by
 * RenderEventsForwarder.
 */
package unnamed

interface FrameListener {
    fun onFirstFrame()
    fun onFrameResolutionChanged(width: Int, height: Int, degree: Int)
}
