package unnamed

import com.alibaba.wukong.im.category.CategoryObject

/** The signed-in user's conversation categories in memory, with when the list was last saved from the server. */
class CategoryCache {
    private val categories = LinkedHashMap<Long, CategoryObject>()
    private val syncedConversations = HashMap<Long, Boolean>()
    private var savedAt = 0L

    @Synchronized
    fun get(categoryId: Long): CategoryObject? = categories[categoryId]

    @Synchronized
    fun put(category: CategoryObject?) {
        if (category != null) categories[category.id] = category
    }

    @Synchronized
    fun remove(categoryId: Long) {
        categories.remove(categoryId)
        syncedConversations.remove(categoryId)
    }

    /** The index after the highest cached one. */
    @Synchronized
    fun nextIndex(): Long = (categories.values.maxOfOrNull { it.index } ?: 0L) + 1

    @Synchronized
    fun getCache(): Map<Long, CategoryObject> = LinkedHashMap(categories)

    /** The cached categories in index order; [includeHidden] keeps ids the policy does not show. */
    @Synchronized
    fun loadCategories(includeHidden: Boolean): MutableList<CategoryObject> =
        categories.values.filter { includeHidden || CategoryPolicyHolder.getPolicy()?.isValidCategoryId(it.id) != false }
            .sorted().toMutableList()

    /** True until the list has been saved from the server in the last ten minutes. */
    @Synchronized
    fun isStale(): Boolean = savedAt == 0L || System.currentTimeMillis() - savedAt > STALE_MILLIS

    @Synchronized
    fun saveCategories(list: List<CategoryObject?>?) {
        categories.clear()
        list?.filterNotNull()?.forEach { categories[it.id] = it }
        savedAt = System.currentTimeMillis()
    }

    /** Records whether the category's conversation list is in step with the server. */
    @Synchronized
    fun updateConversations(categoryId: Long, synced: Boolean) {
        syncedConversations[categoryId] = synced
        categories[categoryId]?.tooLong2Sync = !synced
    }

    /** Gives the listed categories indexes 1, 2, ... in list order. */
    @Synchronized
    fun updateOrder(list: List<CategoryObject?>, save: Boolean) {
        list.filterNotNull().forEachIndexed { i, category ->
            category.index = i + 1L
            if (save) categories[category.id] = category
        }
    }

    companion object {
        private const val STALE_MILLIS = 10 * 60 * 1000L
    }
}
