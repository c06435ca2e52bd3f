/*
 * Callback interface handing one conversation model object to its implementer.
 */
package unnamed;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;

public interface ConversationCallback {
    public void onConversation(DingtalkConversation conversation);
}
