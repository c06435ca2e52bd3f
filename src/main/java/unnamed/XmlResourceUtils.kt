/*
 * Reads the XML resource that a styleable attribute points to and parses it into an
 * XmlResourceConfig.
 */
package unnamed

import android.content.res.TypedArray
import android.support.annotation.StyleableRes
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

fun loadFromTypedArray(typedArray: TypedArray, @StyleableRes id: Int): XmlResourceConfig? {
    return loadFromResourceId(typedArray, id)
}

private fun loadFromResourceId(typedArray: TypedArray, @StyleableRes id: Int): XmlResourceConfig? {
    try {
        val resId = typedArray.getResourceId(id, 0)
        // Zero means no resource is set, so null is returned without parsing. XML or IO errors are
        // printed and also give null.
        if (resId != 0) {
            return XmlResourceConfig.parse(typedArray.resources, typedArray.resources.getXml(resId))
        }
    } catch (e: XmlPullParserException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}
