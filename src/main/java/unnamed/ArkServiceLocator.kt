/*
 * Looks up the engine's IM manager for the current account, along with its media, message, group,
 * conversation and multi-conversation services. Nothing is cached: every call asks the engine
 * again, so the results follow whoever is signed in at that moment.
 */
package unnamed

import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMediaService
import com.alibaba.android.ark.AIMMsgService

/** Finds the engine services of the signed-in account; null while nobody is signed in. */
class ArkServiceLocator private constructor() {

    /**
     * Declared as a property, so Kotlin callers read mediaService while Java callers call
     * getMediaService().
     */
    val mediaService: AIMMediaService?
        get() = manager()?.GetMediaService()

    fun getMsgService(): AIMMsgService? = manager()?.GetMsgService()

    fun getGroupService(): com.alibaba.android.ark.AIMGroupService? = manager()?.GetGroupService()

    fun getConvService(): com.alibaba.android.ark.AIMConvService? = manager()?.GetConvService()

    fun getMultiConvService(): com.alibaba.android.ark.AIMMultiConvService? = manager()?.GetMultiConvService()

    /**
     * The gate reads AccountHolder.getUid, but the manager is fetched with AIMClient.getUid. A
     * manager comes back only when the AccountHolder uid is nonzero.
     */
    fun manager() = if (AccountHolder.getUid() == 0L) null else AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid())

    companion object {
        private val INSTANCE = ArkServiceLocator()

        @JvmStatic
        fun getInstance(): ArkServiceLocator = INSTANCE
    }
}
