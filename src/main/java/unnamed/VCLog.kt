package unnamed

/** The meeting SDK's log; the same as MeetingLogger2. */
typealias VCLog = MeetingLogger2
