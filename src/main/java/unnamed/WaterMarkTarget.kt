package unnamed

/** What a watermark is drawn for; type tells the kind of target. */
class WaterMarkTarget(val type: Int)
