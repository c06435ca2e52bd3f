package unnamed

/** The video player page's contract with the parts that hook into it. */
interface VideoPlayerContract {
    /** Told of the player's progress by the page. */
    interface VideoPlayerListener
}
