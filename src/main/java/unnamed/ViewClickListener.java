/*
 * Callback taking the activity and the view that was clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ViewClickListener {
  void onViewClick(Activity activity, View clickedView);
}
