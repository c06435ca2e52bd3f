/*
 * Lists the two selectable languages, each with a numeric id and a LanguageModel. Both lookups
 * return the first matching entry, or the given default.
 */
package com.alibaba.taurus.utils.language

import java.util.Locale
import unnamed.LanguageModel

/** The languages the app offers; languageId is what LanguageManager stores. */
enum class Languages(val languageId: Int, val languageModel: LanguageModel) {
    zh_CN(1, LanguageModel(Locale.SIMPLIFIED_CHINESE, "简体中文", "zh_CN", 1, false)),
    en_US(2, LanguageModel(Locale.US, "English", "en_US", 2, false));

    companion object {
        fun getLanguageById(id: Int, def: Languages): Languages = values().firstOrNull { it.languageId == id } ?: def

        /**
         * Matches either the constant name, such as "en_US", or the model's languageName.
         */
        fun getLanguageByName(name: String?, def: Languages): Languages =
            values().firstOrNull { it.name == name || it.languageModel.languageName == name } ?: def
    }
}
