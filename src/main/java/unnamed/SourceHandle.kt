package unnamed

/** What binding a source to a live data returns: the handle through which the source is released. */
interface SourceHandle
