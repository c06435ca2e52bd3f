package unnamed;

/** Text made safe for display: null becomes "". */
public final class SafeText {
    private SafeText() {
    }

    public static String of(String s) {
        return s == null ? "" : s;
    }
}
