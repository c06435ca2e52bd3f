package unnamed

/** Main-thread helpers; the same as MainThread2. */
typealias MainThread = MainThread2
