package unnamed

import android.app.Activity
import android.view.ViewGroup

/**
 * Extra content of a page by scene: a part of the app registers what it adds to a scene's
 * container, and each setup of that scene runs it. A scene nobody registered adds nothing.
 */
object ContentViewHelper {

    private val decorators = HashMap<String, (Activity, ViewGroup) -> Unit>()

    @JvmStatic
    fun register(scene: String, decorator: (Activity, ViewGroup) -> Unit) {
        decorators[scene] = decorator
    }

    @JvmStatic
    fun unregister(scene: String) {
        decorators.remove(scene)
    }

    @JvmStatic
    fun setup(activity: Activity, container: ViewGroup?, scene: String) {
        if (container != null) {
            decorators[scene]?.invoke(activity, container)
        }
    }
}
