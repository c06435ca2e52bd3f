/*
 * Each getter reads a numbered property from the TixelNode store and falls back to 0 when the
 * number is missing.
 */
package unnamed;

/** A drawing (sticker) node: position (properties 6, 7) and size; text is what it shows. */
public class Drawing extends TixelNode {
    public static final int PROPERTY_X = 6;
    public static final int PROPERTY_Y = 7;
    public static final int PROPERTY_WIDTH = 8;
    public static final int PROPERTY_HEIGHT = 9;
    public static final int PROPERTY_TEXT = 30;

    public float getX() {
        return getFloatProperty(PROPERTY_X, 0);
    }

    public float getY() {
        return getFloatProperty(PROPERTY_Y, 0);
    }

    public float getWidth() {
        return getFloatProperty(PROPERTY_WIDTH, 0);
    }

    public float getHeight() {
        return getFloatProperty(PROPERTY_HEIGHT, 0);
    }

    public String getText() {
        Object text = getObjectProperty(PROPERTY_TEXT);
        // A missing text reads as an empty string; any other object is shown through its
        // toString().
        return text == null ? "" : text.toString();
    }
}
