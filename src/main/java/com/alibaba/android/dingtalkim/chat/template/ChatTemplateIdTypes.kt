/*
 * Lists the built-in chat templates; each entry carries its template id as a string, for example
 * TEMPLATE_B2C with "b2c".
 */
package com.alibaba.android.dingtalkim.chat.template

/** The built-in chat templates by conversation kind. */
enum class ChatTemplateIdTypes(val templateId: String) {
    TEMPLATE_OFFICIAL_CLASS("official_class"),
    TEMPLATE_SELF_CLASS("self_class"),
    TEMPLATE_TEACHER_CLASS("teacher_class"),
    TEMPLATE_SELF_TEACHER_CLASS("self_teacher_class"),
    TEMPLATE_TOB("tob"),
    TEMPLATE_TOC("toc"),
    TEMPLATE_B2B("b2b"),
    TEMPLATE_B2C("b2c"),
    TEMPLATE_O2O_COMMON("o2o_common"),
}
