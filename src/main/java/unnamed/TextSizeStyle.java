package unnamed;

/** A text size style of the user's settings. */
public enum TextSizeStyle {
}
