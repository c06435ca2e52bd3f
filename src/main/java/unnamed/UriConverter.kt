package unnamed

import android.net.Uri

/** Turns a content or file uri into an image source for the image preview. */
object UriConverter {
    @JvmStatic
    fun convert(uri: Uri): ImageSource = ImageSource.uri(uri)
}
