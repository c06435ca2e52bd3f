package unnamed

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation

/** Sees each conversation's view data before the session list shows it. */
interface SessionCallback {
    fun onConversation(data: DingtalkConversation)
}
