// Replacement for the IM client SDK's message contract (com.alibaba.wukong.im.Message), the members the app calls.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.message.SendMessageParam;

import unnamed.UploadController;

public interface Message extends Comparable<Message> {

    enum MessageStatus {
        UNKNOWN(0), OFFLINE(1), SENDING(2), SENT(3);

        private final int value;

        MessageStatus(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }

    enum MessageType {
        COMMON, SILENT
    }

    enum ReadStatus {
        UNREAD(0), READ(1);

        private final int value;

        ReadStatus(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }

    enum ClickStatus {
        UNDELIVERED, CLICKED
    }

    enum CreatorType {
        SELF(0), SYSTEM(1), OTHER(2);

        private final int value;

        CreatorType(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }

    boolean allReceiversRead();
    java.util.Map<Long, String> atCustomRoleIds();
    java.util.List<OpenIdExObject> atOpenIdExList();
    java.util.Map<Long, String> atOpenIds();
    java.util.List<AtMeStatusObject> atStatusObjects();
    boolean canRecall();
    void click();
    int clickCount();
    void compareOffset(Message message, Message.CreatorType type, Callback<Integer> callback);
    Conversation conversation();
    long createdAt();
    Message.CreatorType creatorType();
    boolean decrypt();
    void delete(Callback<Void> callback);
    java.util.Map<String, String> extension();
    String extension(String key);
    AudioStreamController getAudioStreamController();
    int getEncryptStatusV2();
    <T> T getMemoryCache(String key);
    void getOffsetMessage(int offset, Message.CreatorType type, boolean isContinued, Callback<Message> callback);
    long getRowId();
    UploadController getUploadController();
    boolean iHaveRead();
    boolean isAt();
    boolean isAtAll();
    boolean isAtMyRole();
    boolean isClicked();
    boolean isDecrypted();
    boolean isRead();
    boolean isView();
    long lastUpdateUnreadCount();
    java.util.Map<String, String> localExtras();
    String localId();
    MessageContent messageContent();
    long messageId();
    void messageReceivers(Callback<java.util.List<MessageReceiver>> callback);
    void messageReceiversV2(Callback<java.util.List<MessageReceiver>> callback);
    void messageReceiversV2(long cursor, Callback<java.util.List<MessageReceiver>> callback);
    Message.MessageType messageType();
    void passSendTo(Conversation conversation, Callback<Message> callback);
    void passSendTo(Conversation conversation, SendNameAppender nameAppender, Callback<Message> callback);
    java.util.Map<String, String> privateExtension();
    String privateExtension(String key);
    long privateTag();
    void putMemoryCache(String key, Object value);
    void read();
    void read(boolean forceLocalRead1st);
    void recallMessage(Callback<Void> callback);
    int recallStatus();
    int receiverCount();
    java.util.List<Long> receiverUids();
    void resend(Conversation conversation, Callback<Message> callback);
    void resetEncryptStatusAndContent(Callback<Message> callback);
    void sendEncryptVideo(Conversation conversation, VideoCompress videoCompress, Uploader uploader, Callback<Message> callback);
    void sendEncryptVideo(Conversation conversation, VideoCompress videoCompress, Uploader uploader, SendNameAppender nameAppender, Callback<Message> callback);
    void sendMessageWithParam(SendMessageParam param, Callback<Message> callback);
    void sendMsgHasSaveToLocal(Conversation conversation, SendNameAppender nameAppender, Callback<Message> callback);
    int sendProgress();
    void sendTo(Conversation conversation, Callback<Message> callback);
    void sendTo(Conversation conversation, SendNameAppender nameAppender, Callback<Message> callback);
    void sendTo(Conversation conversation, Uploader uploader, Callback<Message> callback);
    void sendTo(Conversation conversation, Uploader uploader, SendNameAppender nameAppender, Callback<Message> callback);
    void sendTo(Conversation conversation, Uploader uploader, SendNameAppender nameAppender, TextTranslate translator, Callback<Message> callback);
    void sendToLocal(Conversation conversation, Callback<Void> callback);
    void sendToLocal(Conversation conversation, boolean updateLastMsg, Callback<Void> callback);
    void sendToLocal(Conversation conversation, boolean updateLastMsg, Message.MessageStatus status, Callback<Void> callback);
    void sendToLocalAtTime(Conversation conversation, long createAt, Callback<Void> callback);
    void sendToLocalAtTime(Conversation conversation, long createAt, boolean updateLastMsg, Callback<Void> callback);
    void sendToVideo(Conversation conversation, VideoCompress videoCompress, Callback<Message> callback);
    void sendToVideo(Conversation conversation, VideoCompress videoCompress, SendNameAppender nameAppender, Callback<Message> callback);
    long senderId();
    long senderVersion();
    void setConversation(Conversation conversation);
    void setUploader(Uploader uploader);
    void shieldMessage(Callback<Void> callback);
    int shieldStatus();
    Message.MessageStatus status();
    long tag();
    void translateVoice(Callback<Void> callback);
    boolean tryToDecryptSync();
    boolean tryToDecryptSync(boolean ignoreUpdateLocal);
    int unReadCount();
    void unreadMembers(Callback<java.util.List<MessageReceiver>> callback);
    void updateContentAndEncryptStatus(MessageContent content, int encryptStatus, boolean updateLastMessage);
    void updateExtension(java.util.Map<String, String> extension);
    void updateLocalAtStatus(java.util.List<? extends AtMeStatusObject> atMeStatusObjects);
    void updateLocalExtension(String key, String value);
    void updateLocalExtras(java.util.Map<String, String> extras);
    void updateLocalExtrasByKeys(java.util.Map<String, String> extras);
    void updateLocalExtrasByKeys(java.util.Map<String, String> extras, boolean notify);
    void updateLocalRecallStatus(int recallStatus);
    void updateLocalShieldStatus(int status);
    boolean updateMessageContent(MessageContent content, boolean notify, boolean updateLastMessage);
    void updatePrivateExtension(String key, String value);
    void updatePrivateExtension(java.util.Map<String, String> extras);
    void updatePrivateTag(long tag);
    void viewMessage();
    void viewMessage(String extra);
}
