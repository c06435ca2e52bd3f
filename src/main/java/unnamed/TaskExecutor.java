package unnamed;

import android.support.annotation.NonNull;

/** Runs tasks (a TaskDispatcher, or the default one). */
public interface TaskExecutor {
    void execute(@NonNull BaseTask<?> task);
}
