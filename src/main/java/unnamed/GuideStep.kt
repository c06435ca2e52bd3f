/*
 * Holds one guide step, built through its Builder; GuideFlow sorts steps by index and shows each
 * one whose finder locates a view.
 */
package unnamed

import com.alibaba.taurus.uikit.guide.GuideViewLocation

/** One step of a guide: its order, target, placement, title and text. */
class GuideStep private constructor(
    val index: Int,
    val finder: GuideTargetFinder,
    val location: GuideViewLocation,
    val title: String?,
    val content: String?
) {
    class Builder(private val index: Int, private val finder: GuideTargetFinder) {
        /**
         * Steps are placed at the bottom unless setLocation says otherwise; title and content may
         * stay null.
         */
        private var location = GuideViewLocation.BOTTOM
        private var title: String? = null
        private var content: String? = null

        fun setLocation(location: GuideViewLocation) = apply { this.location = location }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setContent(content: String?) = apply { this.content = content }

        fun build() = GuideStep(index, finder, location, title, content)
    }
}
