package unnamed

import android.app.Application

/** The identity of a plugin or bundle: its id, with the application it runs in. */
open class PluginInfo(context: Application, id: String) : BaseBundleContext(context, id)
