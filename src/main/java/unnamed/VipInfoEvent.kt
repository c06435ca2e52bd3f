package unnamed

/** Told on the event bus when the VIP level is refreshed ([UPDATE], with the level) or cleared ([CLEAR]). */
class VipInfoEvent @JvmOverloads constructor(val type: Int, val vipTag: String? = null) : ThreadModeOwner {

    override fun getThreadMode(): Int = ThreadModeOwner.MAIN

    companion object {
        const val UPDATE = 1
        const val CLEAR = 2
    }
}
