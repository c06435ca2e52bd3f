package unnamed;

/**
 * An event that names the thread its subscribers get it on (see ServiceLocator2):
 * {@link #POSTING} the posting thread, {@link #MAIN} the main thread (at once when posted there),
 * {@link #MAIN_ORDERED} always queued on the main looper, {@link #BACKGROUND} a pool thread.
 */
public interface ThreadModeOwner {
    int POSTING = 0;
    int MAIN = 1;
    int MAIN_ORDERED = 2;
    int BACKGROUND = 3;

    int getThreadMode();
}
