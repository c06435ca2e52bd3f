package unnamed

/** The installed category policy (ConversationCategoryFilter, set by the category service). */
object CategoryPolicyHolder {
    @Volatile
    private var policy: ConversationCategoryPolicy? = null

    @JvmStatic
    fun setPolicy(policy: ConversationCategoryPolicy) {
        this.policy = policy
    }

    @JvmStatic
    fun getPolicy(): ConversationCategoryPolicy? = policy

    @JvmStatic
    fun isValidCategoryId(categoryId: Long): Boolean = policy?.isValidCategoryId(categoryId) ?: false

    /** Moved conversations left their pinned place: the listeners are told of them. */
    @JvmStatic
    fun updateTop(moved: List<String>?) {
        if (!moved.isNullOrEmpty()) {
            CategoryListenerRegistry.notifyMoved(moved)
        }
    }
}
