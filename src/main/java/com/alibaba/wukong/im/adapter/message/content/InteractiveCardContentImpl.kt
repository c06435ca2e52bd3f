/*
 * Exposes an interactive card stored in a custom content as a card id, an app id and a widget
 * name. All three come from the extension map of the first attachment in the JSON held in
 * binaryData. getData parses that JSON once and caches the attachment, and getExtension caches its
 * map. Each getter also caches its own value once it reads a non-empty one. When parsing fails,
 * the code falls back to an empty attachment and an empty map, so none of the getters throw.
 */
package com.alibaba.wukong.im.adapter.message.content

import android.text.TextUtils

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.`object`.InteractiveCardContentObject

internal class InteractiveCardContentImpl(mContent: AIMMsgCustomContent) : CustomContentImpl(mContent), MessageContent.InteractiveCardContent {
    /**
     * Cached after the first call. After a failed read this holds the empty map, and the extension
     * is never read again.
     */
    private var mExtension: Map<String, String>? = null

    override fun getExtension(): Map<String, String> {
        if (mExtension == null) {
            mExtension = try {
                getData().extension
            } catch (ex: Exception) {
                null
            }
        }
        if (mExtension == null) {
            mExtension = emptyMap()
        }
        return mExtension!!
    }

    private var appId: String = ""
    private var widgetName: String = ""

    override fun getCardId(): Long {
        // Zero also means "not read yet", so a card whose id is missing or 0 reads the extension
        // again on every call.
        if (cardId != 0L) {
            return cardId
        }
        try {
            val str = getExtension()["cardInstanceId"]
            // toLong throws on a non-numeric value such as "abc". The empty catch then leaves
            // cardId at 0.
            val cardInstanceId = str?.toLong()
            cardId = cardInstanceId ?: 0L
        } catch (e: Exception) {

        }
        return cardId
    }

    private var cardId: Long = 0L

    private var data: InteractiveCardContentObject.AttachmentObject? = null


    override fun getAppId(): String {
        // An empty string means "not cached". If "miniAppId" is missing or empty, the field stays
        // empty and "" is returned.
        if (!TextUtils.isEmpty(this.appId)) {
            return this.appId
        }
        val appId = getExtension()["miniAppId"]
        if (appId != null && !TextUtils.isEmpty(appId)) {
            this.appId = appId
        }
        return this.appId
    }

    override fun getWidgetName(): String {
        if (!TextUtils.isEmpty(this.widgetName)) {
            return this.widgetName
        }
        val widgetName = getExtension()["widgetName"]
        if (widgetName != null && !TextUtils.isEmpty(widgetName)) {
            this.widgetName = widgetName
        }
        return this.widgetName
    }

    private fun getData(): InteractiveCardContentObject.AttachmentObject {
        try {
            if (this.data == null) {
                val content = JSON.parseObject(String(mContent.binaryData, Charsets.UTF_8), InteractiveCardContentObject::class.java)
                if (content != null) {
                    // Only the first attachment is used. An empty list makes get(0) throw, and the
                    // catch below absorbs it.
                    this.data = content.attachments?.get(0)
                }
            }
        } catch (t: Throwable) {
        }

        if (this.data == null) {
            // The default attachment is cached, so malformed binaryData is parsed only once.
            this.data = InteractiveCardContentObject.AttachmentObject()
        }
        return this.data!!
    }
}
