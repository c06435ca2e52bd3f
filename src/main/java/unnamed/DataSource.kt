package unnamed

/** What a crypto request reads from: a file path pair or bytes. */
interface DataSource
