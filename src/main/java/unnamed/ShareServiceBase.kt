package unnamed

/**
 * Common type of the share services TaurusShareManager hands out.
 */
interface ShareServiceBase
