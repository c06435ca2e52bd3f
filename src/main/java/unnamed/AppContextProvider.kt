/*
 * Resolves strings, colours, colour state lists, drawables and pixel sizes against the application
 * context that AppContextHolder supplies. No context is passed in, so the results follow that
 * holder's fallback rules.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

/** Resource lookups on the application context; `a` and `b` are getString and getColor. */
object AppContextProvider {
    @JvmStatic
    fun get(): Context = AppContextHolder.getApplication()

    @JvmStatic
    fun getContext(): Context = AppContextHolder.getApplication()

    @JvmStatic
    fun getString(resId: Int): String = get().getString(resId)

    @JvmStatic
    fun a(resId: Int): String = getString(resId)

    /**
     * ContextCompat chooses the platform's theme-aware colour lookup where it is available. An
     * unknown id throws Resources.NotFoundException, as Resources does.
     */
    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(get(), resId)

    @JvmStatic
    fun b(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getColorStateList(resId: Int): ColorStateList? = ContextCompat.getColorStateList(get(), resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(get(), resId)

    /**
     * getDimensionPixelSize rounds to whole pixels and raises any nonzero size to at least 1; for
     * example, 0.4px gives 1.
     */
    @JvmStatic
    fun getDimen(resId: Int): Int = get().resources.getDimensionPixelSize(resId)
}
