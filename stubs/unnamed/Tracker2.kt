// Stand-in for the notification tracking host: counts badge clears.
package unnamed

class Tracker2 private constructor() {
    var clearCount = 0
        private set

    fun reportClear() {
        clearCount++
    }

    companion object {
        @JvmField
        val instance = Tracker2()
    }
}
