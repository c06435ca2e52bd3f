package unnamed

/** Marker of a bundle extension (a service a bundle offers to the others). */
interface Extension
