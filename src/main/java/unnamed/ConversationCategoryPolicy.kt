/*
 * Answers per conversation the flags that sort it in the list, and whether it falls under a given
 * category id, for the built-in and custom categories it lists.
 */
package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.category.CategoryObject

/** Decides which built-in or custom category a conversation falls under. */
interface ConversationCategoryPolicy {
    /**
     * Every test here takes a nullable conversation, so implementations must give an answer for
     * null too.
     */
    fun isGroupChat(conversation: Conversation?): Boolean

    fun isSingleChat(conversation: Conversation?): Boolean

    fun isSpecialTag(conversation: Conversation?): Boolean

    fun isTop(conversation: Conversation?): Boolean

    fun isMuted(conversation: Conversation?): Boolean

    fun matchesCategoryWithFallback(conversation: Conversation?, isFallbackCategory: Boolean, categoryId: Long, defaultCategoryId: Long): Boolean

    fun matchesCategory(conversation: Conversation?, isFallbackCategory: Boolean, categoryId: Long): Boolean

    /**
     * The returned list is mutable, so callers may change it.
     */
    fun getCategoryObjects(): MutableList<CategoryObject>

    fun isValidCategoryId(categoryId: Long): Boolean

    fun supportsCategories(): Boolean

    fun isCustomCategoryId(categoryId: Long): Boolean
}
