/*
 * Wraps one private SharedPreferences file, named by moduleName, with typed reads and a chainable
 * editor. Reads go straight to the preferences. Each edit() creates a new EditorImpl holding its
 * own SharedPreferences.Editor, so puts stay pending until commit or apply is called on that same
 * editor.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * 应用内SP存储
 */

class PreferenceStore constructor(context: Context, moduleName: String, private val encrypt: Boolean) {
    /**
     * A context whose class is ContextImpl is used as is; any other context is swapped for its
     * application context.
     */
    private val preferences: SharedPreferences = if(context.javaClass.simpleName == "ContextImpl")
    {context.getSharedPreferences(moduleName, Context.MODE_PRIVATE)}
    else{context.applicationContext.getSharedPreferences(moduleName, Context.MODE_PRIVATE)}

    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }


    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun edit(): Editor {
        return EditorImpl(this.preferences, this.encrypt)
    }

    /**
     * Interface for mutating  SharePreferences.
     */
    interface Editor {
        fun putString(key: String, value: String): Editor


        fun putInt(key: String, value: Int): Editor

        fun commit(): Boolean

        fun apply()
    }


    private class EditorImpl(private val preferences: SharedPreferences, private val encrypt: Boolean) :
        Editor {

        private val editor: SharedPreferences.Editor = preferences.edit()

        override fun putString(key: String, value: String): Editor {
            editor.putString(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): Editor {
            editor.putInt(key, value)
            return this
        }

        /**
         * commit writes synchronously and returns whether it succeeded, while apply returns at
         * once and writes in the background.
         */
        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun apply() {
            editor.apply()
        }

    }

}
