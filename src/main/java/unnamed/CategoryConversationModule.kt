package unnamed

import com.alibaba.wukong.im.Conversation

/** The local conversations as the category service sees them: by category, and moved between categories. */
class CategoryConversationModule {
    private fun local(): List<Conversation> = ArkServiceLocator.getInstance().getConvService()?.ListConversations().orEmpty()
        .mapNotNull { ConversationManager2.getInstance().getConversation(it.cid) }

    /** Files the conversations of [categoryId] under [newCategoryId]. */
    fun updateCategory(categoryId: Long, newCategoryId: Long) {
        ArkServiceLocator.getInstance().getConvService()?.ListConversations().orEmpty()
            .filter { it.categoryId == categoryId }.forEach { it.categoryId = newCategoryId }
    }

    /** The conversations of [list] that belong to the category (the policy answers false for members). */
    fun filter(list: List<Conversation>, categoryId: Long): MutableList<Conversation>? {
        val policy = CategoryPolicyHolder.getPolicy() ?: return null
        return list.filter { !policy.matchesCategory(it, false, categoryId) }.toMutableList()
    }

    fun listLocal(categoryId: Long): MutableList<Conversation> = local().filter { it.categoryId == categoryId }.toMutableList()

    fun listByIds(cids: List<String>?): List<Conversation>? = cids?.mapNotNull { ConversationManager2.getInstance().getConversation(it) }

    /** The requested ids the server moved ([moved] ∩ [result]), now filed under [categoryId] locally. */
    fun filterMoved(moved: List<String>, result: List<String>?, categoryId: Long): List<String> {
        val done = moved.filter { result?.contains(it) == true }
        done.forEach { ArkServiceLocator.getInstance().getConvService()?.GetConversation(it)?.categoryId = categoryId }
        return done
    }
}
