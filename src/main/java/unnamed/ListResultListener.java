package unnamed;

import java.util.List;

public interface ListResultListener {
    /**
     * Called when a page of results is ready. The list is raw-typed.
     */
    void onListLoaded(int previousPage, List list);
}
