/*
 * Base for tasks that turn a stored search item into a HistorySearchModel and report it through
 * Callback2, either as a result or as not found.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.taurus.models.HistorySearchModel;

public abstract class SearchTask<T> {

  protected T data;

  public SearchTask(@NonNull T data) {
    this.data = data;
  }

  public abstract void load(Callback2 callback);

  public interface Callback2 {
    void onResult(boolean hasData, @NonNull HistorySearchModel searchModel);

    void onNotFound();
  }
}
