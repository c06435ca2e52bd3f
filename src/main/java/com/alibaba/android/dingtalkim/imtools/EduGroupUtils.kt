/*
 * Classifies a class group by comparing one conversation extension value with fixed strings. Every
 * check goes through eduType, so a null conversation, or a null extension value, makes each of the
 * four checks false.
 */
package com.alibaba.android.dingtalkim.imtools

import com.alibaba.wukong.im.Conversation

/** Class groups of schools, by the conversation extension "edu_group_type". */
object EduGroupUtils {
    const val KEY_EDU_TYPE = "edu_group_type"

    /**
     * The shared null-safe lookup. An unknown value matches none of the four checks.
     */
    private fun eduType(conversation: Conversation?): String? = conversation?.extension(KEY_EDU_TYPE)

    @JvmStatic
    fun isOfficialClass(conversation: Conversation?): Boolean = eduType(conversation) == "official_class"

    @JvmStatic
    fun isSelfClass(conversation: Conversation?): Boolean = eduType(conversation) == "self_class"

    @JvmStatic
    fun isTeacherClass(conversation: Conversation?): Boolean = eduType(conversation) == "teacher_class"

    @JvmStatic
    fun isSelfTeacherClass(conversation: Conversation?): Boolean = eduType(conversation) == "self_teacher_class"
}
