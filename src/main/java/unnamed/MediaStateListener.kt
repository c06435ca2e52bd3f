/*
 * Receives a MediaState each time the media state changes.
 */
package unnamed

interface MediaStateListener {
    fun onMediaStateChanged(state: MediaState)
}
