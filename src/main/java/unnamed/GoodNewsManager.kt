package unnamed

import com.alibaba.android.dingtalkim.chat.goodnews.GoodNews
import com.alibaba.wukong.im.Message
import java.util.concurrent.ConcurrentHashMap

/** The good-news posts the app knows, by page URL; a message names its post in extension "tailUrl". */
class GoodNewsManager private constructor() {
    private val posts = ConcurrentHashMap<String, GoodNews>()

    fun put(goodNews: GoodNews) {
        goodNews.refer?.url?.let { posts[it] = goodNews }
    }

    fun clear() = posts.clear()

    fun getGoodNews(message: Message): GoodNews? = message.extension(KEY_TAIL_URL)?.let { posts[it] }

    companion object {
        const val KEY_TAIL_URL = "tailUrl"
        private val INSTANCE = GoodNewsManager()

        @JvmStatic
        fun instance(): GoodNewsManager = INSTANCE
    }
}
