package unnamed

/** A passed identity verification: the ticket the next step presents. */
class VerifyMessage(val ticket: String?)
