/*
 * Reads the root element of an XML resource: parse skips to the first start tag and copies its
 * attributes in document order. Through use, the parser is closed on every path, including the
 * early null return.
 */
package unnamed

import android.content.res.Resources
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

/** A config read from an XML resource: the root element's name and attributes. */
class XmlResourceConfig(val name: String?, val attributes: Map<String, String>) {
    companion object {
        @JvmStatic
        fun parse(resources: Resources, parser: XmlResourceParser): XmlResourceConfig? {
            parser.use {
                var event = it.eventType
                // Skips the prolog, text and comments before the root. Testing END_DOCUMENT ends
                // the loop for a document with no element.
                while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                    event = it.next()
                }
                // No element at all gives null.
                if (event != XmlPullParser.START_TAG) return null
                val attributes = LinkedHashMap<String, String>()
                for (i in 0 until it.attributeCount) {
                    // LinkedHashMap keeps the attributes in document order.
                    attributes[it.getAttributeName(i)] = it.getAttributeValue(i)
                }
                return XmlResourceConfig(it.name, attributes)
            }
        }
    }
}
