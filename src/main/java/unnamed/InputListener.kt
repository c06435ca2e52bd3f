/*
 * Base listener with two no-op callbacks that subclasses override as needed.
 */
package unnamed

import android.os.Bundle
import android.view.inputmethod.EditorInfo

open class InputListener {
    open fun onEditorInfo(attribute: EditorInfo?) {}
    open fun onCommand(command: String?, args: Bundle?) {}
}
