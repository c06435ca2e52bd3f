package unnamed;

/** Sizes of the @-mention spans, in pixels. */
public final class AtStyleConstants {
    public static final int ICON_SIZE = 24;
    public static final int SPAN_WIDTH = 6;
    public static final int SPAN_RADIUS = 8;

    private AtStyleConstants() {
    }
}
