package unnamed

class EmojiPreprocessor : EmotionManager.IdentifierProcessor {

    companion object {
        // Keys that are taken out of the list and returned separately
        private val specialEmojiKeys = ArrayList<String>()
        init {
            specialEmojiKeys.add("[钉钉]")
        }
    }

    /**
     * A null list returns null. Otherwise the caller's list is changed in place: groups are
     * inserted first, then the special keys are removed and returned. Their anchor indices
     * therefore count the special items still in the list.
     */
    override fun process(list: MutableList<EmotionManager.Identifier>?): MutableList<EmotionManager.Identifier>? {
        return list?.let {
            insertEmojiGroups(list)
            val result: MutableList<EmotionManager.Identifier> = ArrayList()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (specialEmojiKeys.contains(item.key)) {
                    iterator.remove()
                    result.add(item)
                }
            }
            // This returns from process, not only from the let block.
            return result
        }
    }

    // Inserts extra emotions right after their anchor emotions, if present in the list
    private fun insertEmojiGroups(list: MutableList<EmotionManager.Identifier>) {
        // An anchor that is not found stays at -1 and is skipped below. If an anchor appears
        // twice, its last index wins.
        val positions: MutableMap<String?, Int?> = LinkedHashMap(6)
        positions["[送花花]"] = -1
        positions["[举手]"] = -1
        positions["[奶茶]"] = -1
        positions["[电话]"] = -1
        positions["[月饼]"] = -1
        positions["[对勾]"] = -1
        val size = list.size
        for (i in 0..<size) {
            val item = list[i]
            if (positions.containsKey(item.key)) {
                val key = item.key
                positions[key] = i
            }
        }
        val lastIndex = EmotionManager.identifiers.size - 1

        // pos++ gives consecutive numbers in the order written. With 100 identifiers, lastIndex is
        // 99 and the seven new entries get 100 to 106.
        var pos = lastIndex + 1
        val rMap = mapOf<String?, List<EmotionManager.Identifier>>(
            "[送花花]" to listOf(
                EmotionManager.Identifier("[加油干]", "[MakeEffort]", R.drawable.emotion_178, pos++)
            ),
            "[举手]" to listOf(
                EmotionManager.Identifier("[开车]", "[Driving]", R.drawable.emotion_177, pos++)
            ),
            "[奶茶]" to listOf(
                EmotionManager.Identifier("[茶]", "[Tea]", R.drawable.emotion_202, pos++)
            ),
            "[对勾]" to listOf(
                EmotionManager.Identifier("[气泡]", "[Bubble]", R.drawable.emotion_174, pos++)
            ),
            "[电话]" to listOf(
                EmotionManager.Identifier("[时间]", "[Time]", R.drawable.emotion_203, pos++),
                EmotionManager.Identifier("[公文包]", "[Briefcase]", R.drawable.emotion_201, pos++)
            ),
            "[月饼]" to listOf(
                EmotionManager.Identifier("[鸡腿]", "[ChickenLeg]", R.drawable.emotion_173, pos++)
            )
        )

        // The indices were recorded before any insert. offset starts at 1 to place a group after
        // its anchor, then grows by each inserted group's size, taking anchors in list order. For
        // example, with anchors at 10 and 20, one item goes in at 11 and the next group at 22.
        var offset = 1
        for (entry in rMap.entries.sortedBy { positions[it.key] ?: -1 }) {
            val index = positions[entry.key]
            if (index != null && index >= 0) {
                list.addAll(index + offset, entry.value)
                offset += entry.value.size
            }
        }
    }
}
