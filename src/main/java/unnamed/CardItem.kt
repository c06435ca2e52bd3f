package unnamed

/** A card of the share panel. */
interface CardItem
