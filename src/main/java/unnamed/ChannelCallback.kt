package unnamed

/** A reply callback on the meeting channel; the same contract as SendCallback. */
typealias ChannelCallback = SendCallback
