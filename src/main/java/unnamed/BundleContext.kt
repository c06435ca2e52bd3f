/*
 * Per-bundle record filled during bundle creation; BundleManager reads its service bindings,
 * registrations and extension classes, and isOfficial gates external services.
 */
package unnamed

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

class BundleContext(context: Application, id: String, official: Boolean) : PluginInfo(context, id) {

    val isOfficial: Boolean

    val serviceItems = ArrayList<ServiceBinding>()

    val externalServiceItems = ArrayList<ServiceBinding>()

    private val extensionInstances = ConcurrentHashMap< Class<Extension>, Extension>()

    private val tags = ArrayList<String>()

    val providers = ArrayList<BundleItem>()

    val registrations = ArrayList<Registration>()

    val extensionClasses = ArrayList<Class<*>>()

    init {
        this.isOfficial = official
    }

    /**
     * The dispatcher ignores registrations with no names or no handler; isEnabled picks immediate
     * delivery over main-thread queueing.
     */
    class Registration {

        val names = ArrayList<String>()

        var handler: ExtensionFactory? = null

        var isEnabled: Boolean = false
    }
}
