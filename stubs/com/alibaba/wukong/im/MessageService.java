// Replacement for the IM client SDK's message service contract (com.alibaba.wukong.im.MessageService).
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ContentModel;

public interface MessageService {
    void addMessageChangeListener(MessageChangeListener listener);
    void addMessageListener(MessageListener listener);
    void clearMemoryCache();
    void clickMessage(long messageId, Callback<Void> callback);
    void combineForward(java.util.List<? extends Message> messages, String toConversationId, java.util.Map<String, String> senderNames, Callback<Message> callback);
    void combineForward(java.util.List<? extends Message> messages, String toConversationId, java.util.Map<String, String> senderNames, java.util.Map<String, ContentModel> contentModels, Callback<Message> callback);
    void forwardMessages(Conversation conversation, java.util.List<? extends Message> messages, Callback<java.util.List<Message>> callback);
    void forwardWithTransform(Message message, String toConversationId, Callback<Message> callback);
    void forwardWithTransformBatch(java.util.List<? extends Message> messages, String toConversationId, Callback<java.util.List<Message>> callback);
    Message getLocalMessage(String cid, long msgId);
    java.util.List<Message> getLocalMessages(String cid, java.util.List<Long> mids);
    void getLocalMessages(String cid, java.util.List<Long> mids, Callback<java.util.List<Message>> callback);
    void getLocalMessages(String cid, long minCreateAt, int[] msgType, int limit, Callback<java.util.List<Message>> callback);
    void insertLocalMessage(Message msg);
    void listAtMeMessages(long cursor, int count, Callback<java.util.List<Message>> callback);
    void listMessageByIds(java.util.List<Long> msgIds, Callback<java.util.List<Message>> callback);
    void listSpecialFocusUserMessages(String cid, long timestamp, int maxCount, java.util.List<String> uids, Callback<java.util.List<Message>> callback);
    MessageContent parseMessageContent(int contentType, String contentJsonString);
    void querySecretMsgReadStatus(java.util.List<? extends QuerySecretMsgReadStatusObject> queryObjectList, Callback<java.util.List<SecretMsgReadStatusObject>> callback);
    void recallMessageBatch(String cid, java.util.List<Long> msgIds, int recallType, Callback<java.util.List<Long>> callback);
    void refreshUnreadCount(String cid, java.util.List<Long> midList);
    void removeLocalMessages(Callback<Void> callback, String cid, Long... messageIds);
    void removeMessageChangeListener(MessageChangeListener listener);
    void removeMessageListener(MessageListener listener);
    void removeMessages(Callback<Void> callback, String cid, Long... messageIds);
    void sendMessages(java.util.List<? extends Message> messages, String toConversationId, VideoCompress videoCompress, SendNameAppender nameAppender, java.util.List<? extends Callback<Message>> callbacks);
    void setMessageEncryptHelper(EncryptHelper helper);
    void updateMsgAllRead(String cid, java.util.List<? extends Message> messageList, Callback<Void> callback);
}
