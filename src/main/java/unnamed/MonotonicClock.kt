/*
 * Returns a wall-clock-like time that advances only with elapsedRealtime, anchored to the wall
 * time captured when the object initialises.
 */
package unnamed

import android.os.SystemClock

/**用来获取单调的时间戳
 *
 */
object MonotonicClock {

    private val startWallTimeMillis = System.currentTimeMillis()
    private val startElapsedMillis = SystemClock.elapsedRealtime()

    fun getCurrentTimeMillis(): Long {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        return startWallTimeMillis + (elapsedRealtime - startElapsedMillis)
    }
}
