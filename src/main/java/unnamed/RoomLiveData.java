package unnamed;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * LiveData of a DAO query that runs again on Room's query executor whenever one of its tables
 * changes. Room 2.2.5 only builds androidx LiveData; the DAOs return the android.arch one.
 */
public final class RoomLiveData {

    private RoomLiveData() {
    }

    public static <T> LiveData<T> create(final RoomDatabase database, final String[] tables,
                                         final Callable<T> computeFunction) {
        return new ComputableLiveData<T>(database.getQueryExecutor()) {
            // Held here because the tracker keeps it only weakly, as long as the LiveData lives.
            private InvalidationTracker.Observer observer;

            @Override
            protected T compute() {
                if (observer == null) {
                    observer = new InvalidationTracker.Observer(tables) {
                        @Override
                        public void onInvalidated(@NonNull Set<String> changed) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                try {
                    return computeFunction.call();
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            }
        }.getLiveData();
    }
}
