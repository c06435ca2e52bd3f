package unnamed

/** The result callback of meeting calls; the same contract as MuteAllCallback. */
typealias MeetingCallback = MuteAllCallback
