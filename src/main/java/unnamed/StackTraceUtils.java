package unnamed;

/** Stack helpers: the caller outside the task framework, for naming where a task came from. */
public final class StackTraceUtils {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    private StackTraceUtils() {
    }

    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** "Class.method:line" of the first frame outside this framework and java/dalvik code, or "". */
    public static String extractCaller(StackTraceElement[] stack) {
        if (stack == null) {
            return "";
        }
        for (StackTraceElement element : stack) {
            String cls = element.getClassName();
            if (cls.startsWith("java.") || cls.startsWith("dalvik.") || cls.startsWith("unnamed.Task")
                    || cls.startsWith("unnamed.BaseTask") || cls.startsWith("unnamed.StackTraceUtils")) {
                continue;
            }
            return cls + "." + element.getMethodName() + ":" + element.getLineNumber();
        }
        return "";
    }
}
