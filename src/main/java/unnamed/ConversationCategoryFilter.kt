/*
 * Sorts conversations into numbered categories using their type, tag, top, notification and
 * categoryId fields, and holds no state. The chat-kind predicates feed the two matching methods.
 * Those methods compare a stored categoryId directly; for an unset id of 0 they first derive one
 * from a fixed precedence. isValidCategoryId decides which ids take part in matching at all.
 */
package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.category.CategoryObject

import java.util.ArrayList

/**
 * @FileName: ConversationCategoryFilter
 */
class ConversationCategoryFilter: ConversationCategoryPolicy {
    /**
     * True only for type 2 with tag 0, 2 or 13; null gives false.
     */
    override fun isGroupChat(conversation: Conversation?): Boolean {
        return (conversation != null && conversation.type() == 2)
                && (conversation.tag() == 0L
                || conversation.tag() == 2L
                || conversation.tag() == 13L);
    }

    /**
     * True only for type 1 with tag 0, 4 or 9, so tag 0 counts here or as a group depending on
     * type.
     */
    override fun isSingleChat(conversation: Conversation?): Boolean {
        return ((conversation != null && conversation.type() == 1)
                && (conversation.tag() == 0L
                || conversation.tag() == 4L
                || conversation.tag() == 9L));
    }

    /**
     * A null conversation compares null with 7L and so yields false.
     */
    override fun isSpecialTag(conversation: Conversation?): Boolean {
        return conversation?.tag() == 7L
    }

    override fun isTop(conversation: Conversation?): Boolean {
        return conversation != null && conversation.top > 0
    }

    /**
     * Muted means notifications are disabled; null is never muted.
     */
    override fun isMuted(conversation: Conversation?): Boolean {
        return conversation != null && !conversation.isNotificationEnabled
    }

    /**
     * Null gives false. Without fallback it returns whether categoryId differs from the stored
     * one. With fallback, a stored id outside 0–6 gives true, and a non-zero valid id is compared
     * directly. An id of 0 is resolved in order: top → 1, muted → 6, single → 2, group → 3, tag 7
     * → 4, else 5. Example: an unset, untopped, muted conversation queried with 6 gives false, and
     * with 2 gives true.
     */
    override fun matchesCategoryWithFallback(conversation: Conversation?, isFallbackCategory: Boolean, categoryId: Long, defaultCategoryId: Long): Boolean {
        if (conversation==null) {
            return false
        }
        if (isFallbackCategory) {
            // Ids outside 0–6 skip both branches and reach the final return true.
            if (isValidCategoryId(conversation.categoryId)) {
                if (conversation.categoryId == 0L) {
                    // 未设置分类的会话按置顶、免打扰、单聊、群聊、标签的顺序归入默认分类
                    return if (conversation.top > 0) {
                        categoryId != 1L
                    } else if (isMuted(conversation)) {
                        categoryId != 6L
                    } else if (isSingleChat(conversation)) {
                        categoryId != 2L
                    } else if (isGroupChat(conversation)) {
                        categoryId != 3L
                    } else if (isSpecialTag(conversation)) {
                        categoryId != 4L
                    } else {
                        categoryId != 5L
                    }
                } else {
                    return conversation.categoryId != categoryId
                }
            }
        } else {
            return categoryId != conversation.categoryId
        }
        return true
    }

    /**
     * Takes the same steps as matchesCategoryWithFallback, without the defaultCategoryId
     * parameter.
     */
    override fun matchesCategory(conversation: Conversation?, isFallbackCategory: Boolean, categoryId: Long): Boolean {
        if (conversation==null) {
            return false
        }
        if (isFallbackCategory) {
            if (isValidCategoryId(conversation.categoryId)) {
                if (conversation.categoryId == 0L) {
                    return if (conversation.top > 0) {
                        categoryId != 1L
                    } else if (isMuted(conversation)) {
                        categoryId != 6L
                    } else if (isSingleChat(conversation)) {
                        categoryId != 2L
                    } else if (isGroupChat(conversation)) {
                        categoryId != 3L
                    } else if (isSpecialTag(conversation)) {
                        categoryId != 4L
                    } else {
                        categoryId != 5L
                    }
                } else {
                    return conversation.categoryId != categoryId
                }
            }
        } else {
            return categoryId != conversation.categoryId
        }

        return true
    }

    /**
     * Builds a new list on each call, pairing ids 1, 2, 3, 5 and 6 with second values 1 to 5 in
     * that order.
     */
    override fun getCategoryObjects(): MutableList<CategoryObject> {
        var list:ArrayList<CategoryObject> = ArrayList()
        list.add(CategoryObject(1L, 1));
        list.add(CategoryObject(2L, 2));
        list.add(CategoryObject(3L, 3));
        list.add(CategoryObject(5L, 4));
        list.add(CategoryObject(6L, 5));
        return list;
    }

    /**
     * Accepts exactly 0 through 6, where 0 is the unset id resolved by the matching methods.
     */
    override fun isValidCategoryId(categoryId: Long): Boolean {
        return (categoryId == 0L)
                || (categoryId == 2L)
                || (categoryId == 3L)
                || (categoryId == 4L)
                || (categoryId == 5L)
                || (categoryId == 1L)
                || (categoryId == 6L);
    }

    override fun supportsCategories(): Boolean {
        return true;
    }

    /**
     * True for 0 or any negative id and for 7 through 999. Example: 500 → true, 6 → false, 1000 →
     * false.
     */
    override fun isCustomCategoryId(categoryId: Long): Boolean {
        return (categoryId <= 0L)
                || ((categoryId > 6L) && (categoryId < 1000L));
    }
}
