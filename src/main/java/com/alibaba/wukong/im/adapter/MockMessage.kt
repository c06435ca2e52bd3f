/*
 * Implements every Message method by forwarding to the replaceable inner Message in
 * mMessageDelegate, passing arguments through unchanged and returning whatever the delegate
 * returns. When the field is null, queries return fixed defaults (zero, false, null, COMMON, SELF,
 * SENT or a new empty collection) and commands do nothing. Asynchronous calls therefore never
 * reach their callbacks until a delegate is set. Equality, hashing and ordering are also taken
 * from the delegate, so whatever the wrapper reports depends on which delegate the field holds at
 * the moment of the call.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.AtMeStatusObject
import com.alibaba.wukong.im.AudioStreamController
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.MessageReceiver
import com.alibaba.wukong.im.OpenIdExObject
import com.alibaba.wukong.im.SendNameAppender
import com.alibaba.wukong.im.TextTranslate
import com.alibaba.wukong.im.Uploader
import com.alibaba.wukong.im.VideoCompress
import com.alibaba.wukong.im.message.SendMessageParam
import unnamed.UploadController

/**
 * Message that forwards every call to [mMessageDelegate] and falls back to
 * default values when no delegate is set.
 */
class MockMessage : Message {
    /**
     * Public and mutable, so the delegate can be set or replaced at any time. Every later call
     * uses the new value, and hashCode changes with it. Replacing it while this object sits in a
     * hashed set or map leaves the entry filed under the old hash.
     */
    var mMessageDelegate: Message? = null

    /**
     * Equality applies only between wrappers, so a MockMessage never equals a bare Message, even
     * its own delegate. Two wrappers are equal when the other one's delegate reports equality with
     * this one's.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MockMessage) {
            return false
        }

        // Reached only after the type check, so a wrapper always equals itself even when it has no
        // delegate.
        if (other === this) {
            return true
        }

        // When the other wrapper has no delegate the result is false. Two distinct wrappers that
        // both hold null are therefore unequal, while two wrappers around the same delegate are
        // equal.
        return other.mMessageDelegate?.equals(mMessageDelegate) ?: false
    }

    /**
     * Matches equals: wrappers equal through a shared delegate share its hash. Wrappers without a
     * delegate all hash to 0, which is allowed because they are never equal to each other.
     */
    override fun hashCode(): Int {
        return mMessageDelegate?.hashCode() ?: 0
    }

    override fun decrypt(): Boolean {
        return mMessageDelegate?.decrypt() ?: false
    }

    override fun getEncryptStatusV2(): Int {
        // With no delegate, 0 is returned, the same value every numeric query here falls back to.
        return mMessageDelegate?.encryptStatusV2 ?: 0
    }

    override fun getRowId(): Long {
        return mMessageDelegate?.rowId ?: 0
    }

    override fun conversation(): Conversation? {
        return mMessageDelegate?.conversation()
    }

    /**
     * Without a delegate the conversation is dropped, not stored, so a following conversation()
     * call still returns null.
     */
    override fun setConversation(conversation: Conversation) {
        mMessageDelegate?.setConversation(conversation)
    }

    /**
     * Returns false when there is no delegate, so the caller cannot tell a missing delegate from a
     * refused update.
     */
    override fun updateMessageContent(content: MessageContent?, notify: Boolean, updateLastMessage: Boolean): Boolean {
        return mMessageDelegate?.updateMessageContent(content, notify, updateLastMessage) ?: false
    }

    override fun updateContentAndEncryptStatus(content: MessageContent?, encryptStatus: Int, updateLastMessage: Boolean) {
        mMessageDelegate?.updateContentAndEncryptStatus(content, encryptStatus, updateLastMessage)
    }

    override fun messageId(): Long {
        return mMessageDelegate?.messageId() ?: 0L
    }

    override fun isRead(): Boolean {
        return mMessageDelegate?.isRead ?: false
    }

    override fun isView(): Boolean {
        return mMessageDelegate?.isView ?: false
    }

    override fun localId(): String? {
        return mMessageDelegate?.localId()
    }

    /**
     * Like every send and resend variant below, this keeps the callback only if a delegate exists.
     * Otherwise the call returns at once and the callback is never invoked, so code waiting on it
     * for success or failure waits indefinitely.
     */
    override fun resend(conversation: Conversation, callback: Callback<Message>?) {
        mMessageDelegate?.resend(conversation, callback)
    }

    override fun sendTo(conversation: Conversation, callback: Callback<Message>?) {
        mMessageDelegate?.sendTo(conversation, callback)
    }

    /**
     * Each overload forwards to the delegate overload with the same parameters. No argument is
     * filled in or defaulted here, so a null nameAppender or uploader reaches the delegate as
     * null.
     */
    override fun sendTo(conversation: Conversation, nameAppender: SendNameAppender?, callback: Callback<Message>?) {
        mMessageDelegate?.sendTo(conversation, nameAppender, callback)
    }

    override fun sendTo(conversation: Conversation, uploader: Uploader?, callback: Callback<Message>?) {
        mMessageDelegate?.sendTo(conversation, uploader, callback)
    }

    override fun sendTo(conversation: Conversation, uploader: Uploader?, nameAppender: SendNameAppender?, callback: Callback<Message>?) {
        mMessageDelegate?.sendTo(conversation, uploader, nameAppender, callback)
    }

    override fun sendTo(conversation: Conversation, uploader: Uploader?, nameAppender: SendNameAppender?, translator: TextTranslate, callback: Callback<Message>?) {
        mMessageDelegate?.sendTo(conversation, uploader, nameAppender, translator, callback)
    }

    override fun sendToVideo(conversation: Conversation, videoCompress: VideoCompress?, callback: Callback<Message>?) {
        mMessageDelegate?.sendToVideo(conversation, videoCompress, callback)
    }

    override fun sendToVideo(conversation: Conversation, videoCompress: VideoCompress?, nameAppender: SendNameAppender?, callback: Callback<Message>?) {
        mMessageDelegate?.sendToVideo(conversation, videoCompress, nameAppender, callback)
    }

    override fun sendEncryptVideo(conversation: Conversation, videoCompress: VideoCompress?, uploader: Uploader?, callback: Callback<Message>?) {
        mMessageDelegate?.sendEncryptVideo(conversation, videoCompress, uploader, callback)
    }

    override fun sendEncryptVideo(conversation: Conversation, videoCompress: VideoCompress?, uploader: Uploader?, nameAppender: SendNameAppender?, callback: Callback<Message>?) {
        mMessageDelegate?.sendEncryptVideo(conversation, videoCompress, uploader, nameAppender, callback)
    }

    /**
     * The param object is passed on even when null, and checking it is left to the delegate.
     */
    override fun sendMessageWithParam(param: SendMessageParam?, callback: Callback<Message>?) {
        mMessageDelegate?.sendMessageWithParam(param, callback)
    }

    /**
     * Local saves follow the same rule as network sends: with no delegate nothing is stored and
     * the Void callback is not called.
     */
    override fun sendToLocal(conversation: Conversation, callback: Callback<Void>?) {
        mMessageDelegate?.sendToLocal(conversation, callback)
    }

    override fun sendToLocal(conversation: Conversation, updateLastMsg: Boolean, callback: Callback<Void>?) {
        mMessageDelegate?.sendToLocal(conversation, updateLastMsg, callback)
    }

    override fun sendToLocal(conversation: Conversation, updateLastMsg: Boolean, status: Message.MessageStatus, callback: Callback<Void>?) {
        mMessageDelegate?.sendToLocal(conversation, updateLastMsg, status, callback)
    }

    /**
     * createAt is forwarded as given, with no range check or conversion here.
     */
    override fun sendToLocalAtTime(conversation: Conversation, createAt: Long, callback: Callback<Void>?) {
        mMessageDelegate?.sendToLocalAtTime(conversation, createAt, callback)
    }

    override fun sendToLocalAtTime(conversation: Conversation, createAt: Long, updateLastMsg: Boolean, callback: Callback<Void>?) {
        mMessageDelegate?.sendToLocalAtTime(conversation, createAt, updateLastMsg, callback)
    }

    override fun sendMsgHasSaveToLocal(conversation: Conversation, nameAppender: SendNameAppender, callback: Callback<Message>?) {
        mMessageDelegate?.sendMsgHasSaveToLocal(conversation, nameAppender, callback)
    }

    override fun passSendTo(conversation: Conversation, callback: Callback<Message>?) {
        mMessageDelegate?.passSendTo(conversation, callback)
    }

    override fun passSendTo(conversation: Conversation, nameAppender: SendNameAppender?, callback: Callback<Message>?) {
        mMessageDelegate?.passSendTo(conversation, nameAppender, callback)
    }

    override fun sendProgress(): Int {
        return mMessageDelegate?.sendProgress() ?: 0
    }

    override fun senderId(): Long {
        return mMessageDelegate?.senderId() ?: 0
    }

    override fun senderVersion(): Long {
        return mMessageDelegate?.senderVersion() ?: 0
    }

    /**
     * COMMON, together with creatorType SELF and status SENT below, means a wrapper without a
     * delegate looks like an ordinary message that the current user has sent. At the same time it
     * reports unread, zero counts and no conversation, so UI logic keyed on status alone may treat
     * it as delivered.
     */
    override fun messageType(): Message.MessageType {
        return mMessageDelegate?.messageType() ?: Message.MessageType.COMMON
    }

    override fun creatorType(): Message.CreatorType {
        return mMessageDelegate?.creatorType() ?: Message.CreatorType.SELF
    }

    override fun createdAt(): Long {
        return mMessageDelegate?.createdAt() ?: 0L
    }

    override fun lastUpdateUnreadCount(): Long {
        return mMessageDelegate?.lastUpdateUnreadCount() ?: 0L
    }

    override fun unReadCount(): Int {
        return mMessageDelegate?.unReadCount() ?: 0
    }

    override fun receiverCount(): Int {
        return mMessageDelegate?.receiverCount() ?: 0
    }

    /**
     * Both read overloads do nothing without a delegate, so isRead and iHaveRead keep returning
     * false afterward.
     */
    override fun read() {
        mMessageDelegate?.read()
    }

    override fun read(forceLocalRead1st: Boolean) {
        mMessageDelegate?.read(forceLocalRead1st)
    }

    override fun allReceiversRead(): Boolean {
        return mMessageDelegate?.allReceiversRead() ?: false
    }

    override fun iHaveRead(): Boolean {
        return mMessageDelegate?.iHaveRead() ?: false
    }

    override fun click() {
        mMessageDelegate?.click()
    }

    override fun isClicked(): Boolean {
        return mMessageDelegate?.isClicked() ?: false
    }

    override fun clickCount(): Int {
        return mMessageDelegate?.clickCount() ?: 0
    }

    override fun recallStatus(): Int {
        return mMessageDelegate?.recallStatus() ?: 0
    }

    override fun delete(callback: Callback<Void>?) {
        mMessageDelegate?.delete(callback)
    }

    /**
     * SENT is a fixed fallback, not a value the wrapper tracks. Calling delete or recallMessage
     * without a delegate leaves it unchanged.
     */
    override fun status(): Message.MessageStatus {
        return mMessageDelegate?.status() ?: Message.MessageStatus.SENT
    }

    override fun tag(): Long {
        return mMessageDelegate?.tag() ?: 0
    }

    override fun extension(key: String): String? {
        return mMessageDelegate?.extension(key)
    }

    /**
     * The elvis operator covers two cases: a missing delegate, and a delegate that itself returns
     * null. Either way the caller gets a fresh empty HashMap instead of null, even though the
     * declared type allows null.
     */
    override fun extension(): Map<String, String>? {
        return mMessageDelegate?.extension() ?: HashMap()
    }

    /**
     * Without a delegate the map is discarded, so a later extension() call still returns an empty
     * map.
     */
    override fun updateExtension(extension: Map<String, String>?) {
        mMessageDelegate?.updateExtension(extension)
    }

    override fun updateLocalExtension(key: String, value: String?) {
        mMessageDelegate?.updateLocalExtension(key, value)
    }

    override fun privateTag(): Long {
        return mMessageDelegate?.privateTag() ?: 0
    }

    override fun updatePrivateTag(tag: Long) {
        mMessageDelegate?.updatePrivateTag(tag)
    }

    override fun privateExtension(key: String): String? {
        return mMessageDelegate?.privateExtension(key)
    }

    /**
     * A new empty map is built on each call without a delegate. Writes made to it through a
     * mutable cast are not kept and are not seen by the next call.
     */
    override fun privateExtension(): Map<String, String> {
        return mMessageDelegate?.privateExtension() ?: HashMap()
    }

    override fun updatePrivateExtension(key: String, value: String?) {
        mMessageDelegate?.updatePrivateExtension(key, value)
    }

    override fun updatePrivateExtension(extras: Map<String, String>?) {
        mMessageDelegate?.updatePrivateExtension(extras)
    }

    override fun unreadMembers(callback: Callback<List<MessageReceiver>>?) {
        mMessageDelegate?.unreadMembers(callback)
    }

    override fun messageContent(): MessageContent? {
        return mMessageDelegate?.messageContent()
    }

    override fun getAudioStreamController(): AudioStreamController? {
        return mMessageDelegate?.audioStreamController
    }

    override fun getUploadController(): UploadController? {
        return mMessageDelegate?.uploadController
    }

    override fun isAt(): Boolean {
        return mMessageDelegate?.isAt() ?: false
    }

    override fun isAtAll(): Boolean {
        return mMessageDelegate?.isAtAll() ?: false
    }

    override fun isAtMyRole(): Boolean {
        return mMessageDelegate?.isAtMyRole() ?: false
    }

    /**
     * The fallback is an empty map, so code that iterates the mentioned ids sees no entries and
     * needs no null check.
     */
    override fun atOpenIds(): Map<Long, String> {
        return mMessageDelegate?.atOpenIds() ?: HashMap()
    }

    /**
     * A LinkedHashMap is returned here where the neighbouring methods use HashMap. Since the map
     * is empty, iteration order makes no difference to callers.
     */
    override fun atCustomRoleIds(): Map<Long, String> {
        return mMessageDelegate?.atCustomRoleIds() ?: LinkedHashMap()
    }

    /**
     * Like extension(), this also turns a null returned by the delegate into an empty map, so a
     * null result cannot be observed.
     */
    override fun localExtras(): Map<String, String>? {
        return mMessageDelegate?.localExtras() ?: HashMap()
    }

    override fun updateLocalExtras(extras: Map<String, String>?) {
        mMessageDelegate?.updateLocalExtras(extras)
    }

    override fun updateLocalExtrasByKeys(extras: Map<String, String>?) {
        mMessageDelegate?.updateLocalExtrasByKeys(extras)
    }

    override fun updateLocalExtrasByKeys(extras: Map<String, String>?, notify: Boolean) {
        mMessageDelegate?.updateLocalExtrasByKeys(extras, notify)
    }

    override fun updateLocalRecallStatus(recallStatus: Int) {
        mMessageDelegate?.updateLocalRecallStatus(recallStatus)
    }

    override fun messageReceivers(callback: Callback<List<MessageReceiver>>?) {
        mMessageDelegate?.messageReceivers(callback)
    }

    override fun messageReceiversV2(callback: Callback<List<MessageReceiver>>?) {
        mMessageDelegate?.messageReceiversV2(callback)
    }

    override fun messageReceiversV2(cursor: Long, callback: Callback<List<MessageReceiver>>?) {
        mMessageDelegate?.messageReceiversV2(cursor, callback)
    }

    /**
     * The message argument is passed as received. If it is itself a MockMessage, the delegate
     * compares against the wrapper, not against the message inside it.
     */
    override fun compareOffset(message: Message, type: Message.CreatorType, callback: Callback<Int>?) {
        mMessageDelegate?.compareOffset(message, type, callback)
    }

    override fun getOffsetMessage(offset: Int, type: Message.CreatorType, isContinued: Boolean, callback: Callback<Message>?) {
        mMessageDelegate?.getOffsetMessage(offset, type, isContinued, callback)
    }

    override fun recallMessage(callback: Callback<Void>?) {
        mMessageDelegate?.recallMessage(callback)
    }

    override fun canRecall(): Boolean {
        return mMessageDelegate?.canRecall() ?: false
    }

    override fun viewMessage() {
        mMessageDelegate?.viewMessage()
    }

    override fun viewMessage(extra: String?) {
        mMessageDelegate?.viewMessage(extra)
    }

    override fun isDecrypted(): Boolean {
        return mMessageDelegate?.isDecrypted() ?: false
    }

    /**
     * Both decrypt attempts report false without a delegate, which looks the same as a failed
     * decryption.
     */
    override fun tryToDecryptSync(): Boolean {
        return mMessageDelegate?.tryToDecryptSync() ?: false
    }

    override fun tryToDecryptSync(ignoreUpdateLocal: Boolean): Boolean {
        return mMessageDelegate?.tryToDecryptSync(ignoreUpdateLocal) ?: false
    }

    override fun translateVoice(callback: Callback<Void>?) {
        mMessageDelegate?.translateVoice(callback)
    }

    override fun shieldMessage(callback: Callback<Void>?) {
        mMessageDelegate?.shieldMessage(callback)
    }

    override fun updateLocalShieldStatus(status: Int) {
        mMessageDelegate?.updateLocalShieldStatus(status)
    }

    override fun shieldStatus(): Int {
        return mMessageDelegate?.shieldStatus() ?: 0
    }

    override fun atOpenIdExList(): List<OpenIdExObject> {
        return mMessageDelegate?.atOpenIdExList() ?: emptyList()
    }

    override fun atStatusObjects(): List<AtMeStatusObject> {
        return mMessageDelegate?.atStatusObjects() ?: emptyList()
    }

    override fun receiverUids(): List<Long> {
        return mMessageDelegate?.receiverUids() ?: emptyList()
    }

    override fun updateLocalAtStatus(atMeStatusObjects: List<AtMeStatusObject>?) {
        mMessageDelegate?.updateLocalAtStatus(atMeStatusObjects)
    }

    override fun resetEncryptStatusAndContent(callback: Callback<Message>?) {
        mMessageDelegate?.resetEncryptStatusAndContent(callback)
    }

    override fun setUploader(uploader: Uploader) {
        mMessageDelegate?.setUploader(uploader)
    }

    override fun putMemoryCache(key: String, value: Any) {
        mMessageDelegate?.putMemoryCache(key, value)
    }

    /**
     * The type parameter is taken from the call site and not checked here. Without a delegate the
     * result is null for any key, including keys passed to putMemoryCache earlier, because those
     * writes were dropped.
     */
    override fun <T : Any?> getMemoryCache(key: String?): T? {
        return mMessageDelegate?.getMemoryCache(key)
    }

    /**
     * Without a delegate this ranks equal to every message, so a sort keeps such wrappers in their
     * input order. Note that compareTo can report 0 in cases where equals returns false.
     */
    override fun compareTo(other: Message): Int {
        return mMessageDelegate?.compareTo(other) ?: 0
    }
}
