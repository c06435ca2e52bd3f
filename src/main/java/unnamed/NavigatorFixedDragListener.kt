/*
 * Highlights a fixed item during a drag. It sets the item's content to activated when a drag
 * starts, moves over it or is dropped, and clears that state when the drag exits or ends; other
 * actions are ignored.
 */
package unnamed

import android.util.Log
import android.view.DragEvent
import android.view.View

import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView

internal class NavigatorFixedDragListener(private val fixedView: NavigatorFixedItemView): View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        Log.d("FixedItemViewHolder", "setOnDragListener, event = $event")

        when(event.action) {
            DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION,
            DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENTERED -> fixedView.content.isActivated = true
            DragEvent.ACTION_DRAG_ENDED, DragEvent.ACTION_DRAG_EXITED -> fixedView.content.isActivated = false
        }
        // Returning false for every action lets the view's own onDragEvent handle the event as
        // well.
        return false
    }
}
