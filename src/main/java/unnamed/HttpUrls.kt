package unnamed

import okhttp3.HttpUrl

/** OkHttp 4's String.toHttpUrlOrNull() over OkHttp 3's HttpUrl.parse. */
fun String.toHttpUrlOrNull(): HttpUrl? = HttpUrl.parse(this)
