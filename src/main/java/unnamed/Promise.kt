package unnamed

/** The drive service's answer to a blocking call: the same shape as a DiskResult. */
typealias Promise<T> = DiskResult<T>
