package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Opens a uri with extras; found through ServiceLocator2 (AutoNavigateInterceptor falls back to Router).
 */
interface NavigationService {
    fun navigate(context: Context, uri: Uri, extras: Bundle)
}
