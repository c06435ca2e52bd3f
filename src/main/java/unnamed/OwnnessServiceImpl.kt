/*
 * Turns system messages on the update_employee_state channel into the current user's ownness.
 * Construction subscribes at once if the IM service is available; otherwise it waits for a local
 * ImInitFinish broadcast first. Each loaded batch is sorted by message time and only the newest
 * payload is parsed. That ownness is written onto the cached current user, saved, and then sent
 * through OwnnessListenerRegistry, which is shared by every instance.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.taurus.user.interfaze.model.Ownness
import com.alibaba.taurus.user.interfaze.model.User

import java.util.Comparator

class OwnnessServiceImpl : OwnnessObserver {

    private val tag: String = "UserOwnnessServiceImpl"

    init {
        val imService = ServiceLocator2.getService(IMService2::class.java)

        if (imService == null) {
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "ImInitFinish") {
                        // The receiver removes itself before subscribing, so a repeated
                        // ImInitFinish broadcast does not subscribe a second time.
                        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(this)
                        subscribeMessages()
                    }
                }
            }
            val filer = IntentFilter("ImInitFinish")
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).registerReceiver(broadcastReceiver, filer)
        } else {
            subscribeMessages()
        }
    }

    private fun subscribeMessages() {
        // 监听用户状态与场域
        val imService = ServiceLocator2.getService(IMService2::class.java)
        imService?.subscribe(SysMsgModel::class.java, object : ListCallback<SysMsgModel> {
            override fun onStart() {}

            override fun onLoaded(data: MutableList<SysMsgModel>?) {
                if (data != null) {
                    // 按消息时间排序
                    if (data.size > 1) {
                        // Sorting the delivered list in place by msgTime puts the newest message
                        // last; compareValues orders a null time before any value.
                        data.sortWith(MessageTimeComparator())
                    }
                    val model: SysMsgModel? = data.lastOrNull()

                    if (model != null) {
                        try {
                            val json = JSON.parseObject(model.payload)
                            if (json != null) {
                                // A payload without an ownness key gives null here, and that null
                                // is still stored on the user and sent to listeners.
                                val ownness: Ownness? = json.getObject("ownness", Ownness::class.java)

                                val user: User? = UserCache.getCurrentUser()
                                if (user != null) {
                                    user.ownness = ownness
                                }

                                if (user != null) {
                                    UserCache.saveUsers(listOf(user), true)
                                }

                                OwnnessListenerRegistry.notifyOwnnessChanged(ownness)
                            }
                        } catch (e: Exception) {
                            // Parse failures are only logged; the user is left unchanged and no
                            // listener is called.
                            UserLogger.logErrorMessage(tag, e.message)
                        }
                    }
                }
            }

            override fun accept(model: SysMsgModel?): Boolean {
                return "update_employee_state" == model?.bizChannel
            }
        })
    }

    override fun setOwnnessListener(listener: OwnnessObserver.OwnnessChangeListener?) {
        // 注册状态监听
        OwnnessListenerRegistry.addListener(listener)
    }

    private class MessageTimeComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            val messageTime1 = (first as SysMsgModel).msgTime
            val messageTime2 = (second as SysMsgModel).msgTime
            return compareValues(messageTime1, messageTime2)
        }
    }
}
