/*
 * One shared timestamp starting at 0, so the very first call returns true.
 */
package unnamed

/**
 * 节流闸门。
 *
 * 核心方法：[isIntervalElapsed] —— 距离上次检查不少于1分钟时返回 true；每次调用都会更新记录时间。
 */
object ThrottleGate {
    private var lastCheckTime: Long = 0
    fun isIntervalElapsed(): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - lastCheckTime >= 1 * 60  * 1000
        // Updated even on false: calls every 30 s each see 30,000 ms and keep returning false.
        lastCheckTime = now
        return elapsed
    }
}
