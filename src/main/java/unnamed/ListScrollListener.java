/*
 * Callback taking scroll direction, vertical offset and list view, returning a boolean.
 */
package unnamed;

import android.widget.ListView;

public interface ListScrollListener {
	boolean onScroll(boolean isScrollDown, int scrollY, ListView listView);
}
