package unnamed

/** The search filter (type 1) the encrypted box adds to the search module. */
class EncryptBoxSearchFilter
