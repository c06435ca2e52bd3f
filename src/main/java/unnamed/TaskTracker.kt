package unnamed

import android.app.Activity

/** Remembers the task id each named flow runs in (the home task is recorded as "task"). */
class TaskTracker private constructor() {
    private val tasks = HashMap<String, Int>()

    @Synchronized
    fun record(activity: Activity, name: String) {
        tasks[name] = activity.taskId
    }

    companion object {
        @JvmStatic
        val instance = TaskTracker()
    }
}
