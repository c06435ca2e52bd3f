package unnamed

import com.alibaba.taurus.todo.component.model.TodoWorkNotificationModel

/** The notification of a to-do alert. */
class TodoNotification private constructor(val model: TodoWorkNotificationModel?) : AbsNotification() {

    override fun getTitle(): String? = model?.alertTitle

    override fun getContent(): String? = model?.alertContent

    class Builder {
        private var model: TodoWorkNotificationModel? = null
        private var bizChannel: String? = null
        private var count = 0
        private var action: Action? = null

        fun withModel(model: TodoWorkNotificationModel?) = apply { this.model = model }

        fun withBizChannel(bizChannel: String?) = apply { this.bizChannel = bizChannel }

        fun withCount(count: Int) = apply { this.count = count }

        fun withAction(action: Action?) = apply { this.action = action }

        fun build(): TodoNotification = TodoNotification(model).also {
            it.bizChannel = bizChannel
            it.count = count
            it.action = action
        }
    }
}
