package unnamed

import android.app.Application

/** What a bundle is given at its lifecycle hooks: the application and its own id. */
open class BaseBundleContext(val application: Application, val id: String)
