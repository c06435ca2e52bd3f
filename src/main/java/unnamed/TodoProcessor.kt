package unnamed

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.taurus.todo.kit.bean.TodoMessage
import com.alibaba.taurus.todo.kit.fragment.TodoFragment

class TodoProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {
    private var fragment: Fragment? = null

    private val todoListener = EventListener<TodoMessage> {
        // Forwards the message count to badgeCallback, and drops it when no callback is set.
        notifyCount(it.getmCount())
    }

    init {
        //新日程不需要更新原来入口的角标
        if (!TodoUtils.getBoolean("new_schedule_open", true)) {
            ServiceLocator2.subscribe<TodoMessage>(TodoMessage::class.java, todoListener)
        }
    }

    private fun notifyCount(count: Int) {
        badgeCallback?.onBadgeChanged(count)
    }

    override fun release() {
        if (!TodoUtils.getBoolean("new_schedule_open", true)) {
            ServiceLocator2.unsubscribe<TodoMessage>(TodoMessage::class.java, todoListener)
        }
    }

    override fun createFragment(): Fragment {
        if (fragment == null) {
            fragment = TodoFragment()
        }
        return fragment!!
    }

    override fun prepare(context: Context) {
    }

    override fun getTabTitle(): Int {
        //使用新日程  角标不需要显示在入口
        if (!TodoUtils.getBoolean("new_schedule_open", true)) {
            return MessageBoxManager.instance.getUnreadCount("todo")
        }
        return 0
    }
}
