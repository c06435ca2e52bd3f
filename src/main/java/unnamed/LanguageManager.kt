/*
 * Persists the chosen app language and applies it to a Context's configuration. wrapContext must
 * run first. It opens the "language" store and reads the default language from a string resource.
 * It then loads the saved id, falling back to that default, and returns a context with that
 * locale. setLanguage only saves the id and updates the in-memory choice without producing a new
 * context, so the change appears when wrapContext runs again.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.LocaleList
import com.alibaba.taurus.utils.language.Languages

object LanguageManager {

    private var preferenceStore: PreferenceStore? = null
    private var currentLanguage: Languages = Languages.zh_CN
    private var defaultLanguage = Languages.zh_CN
    var currentItem: LanguageModel? = null
        private set

    fun wrapContext(context: Context): Context {
        preferenceStore = StorageManager.createStorage(context, "language")

        defaultLanguage = resolveLanguage(context, R.string.taurus_default_language)
        val languageId = preferenceStore!!.getInt("language", defaultLanguage.languageId)
        currentLanguage = Languages.getLanguageById(languageId, defaultLanguage)
        return createContext(context, currentLanguage.languageModel)
    }

    private fun resolveLanguage(context: Context, id: Int): Languages {
        val languageName = context.getString(id)
        // An unrecognised resource value falls back to zh_CN.
        return Languages.getLanguageByName(languageName, Languages.zh_CN)
    }

    fun setLanguage(id: Int) {
        // If wrapContext has not yet created the store, nothing is saved, though currentLanguage
        // still changes.
        preferenceStore?.edit()?.putInt("language", id)?.commit()
        currentLanguage = Languages.getLanguageById(id, defaultLanguage)
    }

    fun languageItems(): List<LanguageModel> {
        val languageArray = arrayListOf<LanguageModel>()
        Languages.values().forEach { language -> languageArray.add(language.languageModel) }
        return languageArray
    }

    private fun createContext(context: Context, item: LanguageModel): Context {
        currentItem = item
        val locale = item.locale
        val res = context.resources
        val configuration = res.configuration
        configuration.setLocale(locale)
        // On API 24 and up the single-locale list is set both on the configuration and as the
        // process default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        }
        return context.createConfigurationContext(configuration)
    }
}
