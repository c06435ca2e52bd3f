/*
 * Builds a GoodNews tail from the record GoodNewsManager returns for the message, using its refer
 * URL and title. The !! relies on isReferValid implying a non-null refer; otherwise it throws.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.goodnews.GoodNews
import com.alibaba.android.dingtalkim.chat.msgtail.bean.MsgTailObject
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.wukong.im.Message

class GoodNewsTailHandler : MsgTailHandler {

    override fun getTailObject(msg: Message?): MsgTailObject? {
        if (msg != null) {
            val goodNews: GoodNews? = GoodNewsManager.instance().getGoodNews(msg)
            if (goodNews != null && goodNews.isReferValid) {
                return MsgTailObject(TailTypeEnum.GoodNews, goodNews.refer!!.url).apply { tailContent = goodNews.title }
            }
        }

        return null
    }
}
