/*
 * Contract between a mention picker view and its presenter: the view is told about load progress,
 * a selected item, a loaded name-by-uid map for a key, and refreshes.
 */
package unnamed;

import java.util.HashMap;

public interface MentionContract {
    interface View2 extends ContractView<Presenter> {
        /**
         * Progress.
         */
        void onProgress(int pos, int total);

        /**
         * Click item.
         *
         * @param userPrivilege the user privilege
         */
        void onItemSelected(String userPrivilege, int key, String name, String headIconKey);

        /**
         * Data loaded.
         */
        void onDataLoaded(String key, HashMap<Long, String> roleKvMap);

        /**
         * on refresh
         */
        void onRefresh();
    }

    /**
     * Adds nothing beyond ContractPresenter.
     */
    interface Presenter extends ContractPresenter {
    }


}
