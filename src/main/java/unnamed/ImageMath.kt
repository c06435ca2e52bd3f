package unnamed

/** Size arithmetic of images and bubbles. */
object ImageMath {
    @JvmStatic
    fun min(a: Int, b: Int): Int = if (a < b) a else b
}
