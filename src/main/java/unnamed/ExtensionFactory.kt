package unnamed

import android.os.Bundle

/** Receives the bundle events (login, logout, foreground, background) it registered for. */
interface ExtensionFactory {
    fun onEvent(event: String, bundle: Bundle?)
}
