package unnamed;

/** Told when a task has finished: its result, or the error it failed with. */
public interface TaskCallback<T> {
    void onFinished(T result, Throwable error);
}
