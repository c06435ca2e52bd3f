package unnamed

/** A link found in typed text: the link as sent, as typed ([sourceLink]), and where it was typed. */
class LinkSpec(val link: String, val sourceLink: String, val start: Int, val end: Int)
