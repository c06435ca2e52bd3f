/*
 * Values are megabytes: readMemorySnapshot converts device total memory from bytes and process PSS
 * from kilobytes, and reportMemory drops snapshots whose total PSS is not positive, then rounds
 * device memory up to whole gigabytes for the event.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import java.util.HashMap

/**
 * 进程内存快照采集与性能上报。
 *
 * 采集：通过 ActivityManager.MemoryInfo 与 Debug.MemoryInfo (Pss) 获取机型物理内存/Dalvik/Native 占用。
 * 上报：输出 Performance:Memory 事件（总内存、Dalvik、Native、机型内存档位等）。
 *
 * 采集失败时捕获异常，未取到的值为 0。
 */
object MemoryMonitor {

    /** 快照 DTO */
    class MemorySnapshot(val phoneMemory: Int, val totalMemory: Float, val dalvikPss: Float, val nativePss: Float)

    @JvmStatic
    fun readMemorySnapshot(): MemorySnapshot {
        val am = DinggovAppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        var phoneMemory = 0
        var totalPss = 0f
        var dalvikPss = 0f
        var nativePss = 0f
        try {
            am.getMemoryInfo(mi)
            // Bytes to MB: 6,442,450,944 bytes gives 6144.
            phoneMemory = (mi.totalMem / 1048576).toInt()
            // Above Android P the current process is read directly through Debug; older versions
            // ask ActivityManager for this pid, and an empty answer throws so the catch below
            // leaves all PSS values at 0 while phoneMemory keeps its value.
            val memInfo = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val mInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(mInfo)
                mInfo  // 一个变量拿到单一进程的所有内存情况
            } else {
                val memInfos = am.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                (if (memInfos != null && memInfos.isNotEmpty()) memInfos[0] else null) ?: throw NullPointerException()
            }
            // PSS fields are kilobytes; a negative total is treated as 0, which makes reportMemory
            // skip the event.
            totalPss = if (memInfo.totalPss >= 0) memInfo.totalPss / 1024f else 0f
            dalvikPss = memInfo.dalvikPss / 1024f
            nativePss = memInfo.nativePss / 1024f
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return MemorySnapshot(phoneMemory, totalPss, dalvikPss, nativePss)
    }

    @JvmStatic
    fun reportMemory() {
        val snapshot = readMemorySnapshot()
        if (snapshot.totalMemory <= 0) return
        val data = HashMap<String, String>()
        data["totalMemory"] = snapshot.totalMemory.toInt().toString()
        data["dalvikMemory"] = snapshot.dalvikPss.toInt().toString()
        data["nativeMemory"] = snapshot.nativePss.toInt().toString()
        // Rounds up: 6144 MB gives 6GB, 5632 MB gives 5632/1024 = 5 plus 1 for the remainder, so
        // 6GB; exactly 1024 is not above 1024 and stays 1024MB.
        val phoneMemStr: String = if (snapshot.phoneMemory > 1024) {
            if (snapshot.phoneMemory % 1024 > 0) ((snapshot.phoneMemory / 1024) + 1).toString() + "GB" else (snapshot.phoneMemory / 1024).toString() + "GB"
        } else {
            snapshot.phoneMemory.toString() + "MB"
        }
        data["PhoneMemory"] = phoneMemStr
        data["monitorType"] = "performance"
        Analytics.getInstance().report("Performance", "Memory", data)
    }
}
