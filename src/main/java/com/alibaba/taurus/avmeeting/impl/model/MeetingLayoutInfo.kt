package com.alibaba.taurus.avmeeting.impl.model

/**
 * The tile layout a screen sharer publishes so that others see the same arrangement: the page
 * type ("grid" or "speech"), its size in cells, the page shown and its cells.
 */
class MeetingLayoutInfo(val source: String, var layout: LayoutInfo?) {

    fun dataIsNotEmpty(): Boolean = layout?.cells?.isNotEmpty() == true

    class LayoutInfo(
        val type: String,
        val width: Int,
        val height: Int,
        val page: Int,
        val cells: List<LayoutCell>
    ) {
        var shareUserId: String? = null

        /** 0 when [other] describes the same layout, 1 when it differs. */
        fun compareTo(other: LayoutInfo?): Int {
            if (other == null) return 1
            val same = type == other.type && width == other.width && height == other.height &&
                page == other.page && shareUserId == other.shareUserId && cells == other.cells
            return if (same) 0 else 1
        }
    }

    data class LayoutCell(
        val key: String,
        val start: Int,
        val isShare: Boolean,
        val colSpan: Int,
        val rowSpan: Int
    )
}
