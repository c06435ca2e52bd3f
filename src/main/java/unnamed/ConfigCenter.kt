package unnamed

import com.alibaba.taurus.todo.model.TodoUserConfig

/** The user's config center: reads and updates user_config flags. */
interface ConfigCenter {
    fun getUserConfig(callback: Callback2<TodoUserConfig>): Cancelable?

    fun updateUserConfig(key: String, value: Boolean, callback: Callback2<Void>): Cancelable?

    fun cancel()
}
