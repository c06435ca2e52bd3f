package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/** Tells a screen when the soft keyboard opens or closes, from the window's visible frame. */
object KeyboardObserver {
    interface Listener {
        fun onKeyboardShown(navHeight: Int, keyboardHeight: Int)
        fun onKeyboardHidden(navHeight: Int, keyboardHeight: Int)
    }

    fun observe(activity: Activity, listener: Listener) {
        val decor = activity.window.decorView
        var shown = false
        decor.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            decor.getWindowVisibleDisplayFrame(frame)
            val hidden = decor.rootView.height - frame.bottom
            // More than a quarter of the screen hidden counts as a keyboard.
            val keyboard = hidden > decor.rootView.height / 4
            if (keyboard != shown) {
                shown = keyboard
                if (keyboard) listener.onKeyboardShown(0, frame.height()) else listener.onKeyboardHidden(0, frame.height())
            }
        })
    }
}
