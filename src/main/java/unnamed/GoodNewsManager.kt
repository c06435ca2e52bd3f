package unnamed

import com.alibaba.android.dingtalkim.chat.goodnews.GoodNews
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.wukong.im.Message

/**
 * The good-news post a message names: the server gives it in the message's tail fields, as the
 * other tails ("tailType" goodNews, the page in "tailUrl", its label in "tailContent").
 */
class GoodNewsManager private constructor() {

    fun getGoodNews(message: Message): GoodNews? {
        if (message.extension(KEY_TAIL_TYPE) != TailTypeEnum.GoodNews.value) return null
        val label = message.extension(KEY_TAIL_CONTENT)
            ?: AppContextHolder.getApplication().getString(R.string.chat_tail_good_news)
        return GoodNews(GoodNews.Refer(message.extension(KEY_TAIL_URL)), label)
    }

    companion object {
        const val KEY_TAIL_TYPE = "tailType"
        const val KEY_TAIL_URL = "tailUrl"
        const val KEY_TAIL_CONTENT = "tailContent"
        private val INSTANCE = GoodNewsManager()

        @JvmStatic
        fun instance(): GoodNewsManager = INSTANCE
    }
}
