package unnamed

/** Handle of a meeting API call; the same as CancelableRequest. */
typealias Cancelable = CancelableRequest
