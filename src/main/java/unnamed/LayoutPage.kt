package unnamed

/**
 * One page of the participant grid: its layout type (2 = 2x2, 3 = grid, 4 = speaker, 5 = speaker
 * overflow), its items, the speaker area's size in pixels (0: none given) and its size in cells.
 */
class LayoutPage(
    private val type: Int,
    private val items: List<ParticipantItem>,
    private val speakerSize: Int = 0,
    private val width: Int,
    private val height: Int
) {
    fun getType(): Int = type

    fun getItems(): List<ParticipantItem> = items

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    /** The speaker area's size in pixels, which the speaker tile takes as its height. */
    fun getColumns(): Int = speakerSize
}
