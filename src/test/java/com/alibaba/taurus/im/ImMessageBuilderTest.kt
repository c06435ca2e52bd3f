/*
 * Gets the MessageBuilder registered with IMEngine and checks what it builds. A plain text message
 * keeps its text and the given creation time. A text with a mention map becomes a struct-content
 * message that still reads as text and keeps the mention ids. The name x.PNG maps to the PNG image
 * type, and a custom content keeps its extension map.
 */
package com.alibaba.taurus.im

import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgImageFileType
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.MessageDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.WukongMessageBuilder

/** The IM SDK message builder over the engine, as the app registers it at start. */
@RunWith(RobolectricTestRunner::class)
class ImMessageBuilderTest {

    @Test
    fun textAndMentionMessagesAreBuilt() {
        val builder = IMEngine.getIMService(MessageBuilder::class.java)

        val text = builder.buildTextMessage("hi", 5000L)
        assertEquals("hi", (text.messageContent() as MessageContent.TextContent).text())
        assertEquals(5000L, text.createdAt())

        // The cast to MessageDelegate exposes the wrapped engine message, whose content type is
        // checked below.
        val mention = builder.buildTextMessage("@a hi", mapOf(1L to "a")) as MessageDelegate
        assertEquals(AIMMsgContentType.CONTENT_TYPE_STRUCT, mention.mAIMMessage.content.contentType)
        assertEquals("@a hi", (mention.messageContent() as MessageContent.TextContent).text())
        assertEquals(mapOf(1L to "a"), mention.atOpenIds())

        assertEquals(AIMMsgImageFileType.IMAGE_FILE_TYPE_PNG, (builder as WukongMessageBuilder).resolveImageFileType("x.PNG"))
        // Only the extension argument carries a value; the rest are nulls, zeros and false.
        val custom = builder.buildCustomMessageContent(1, 900, null, 0L, mapOf("k" to "v"), null, null, null, null, 0, false)
        assertEquals(mapOf("k" to "v"), custom.extension())
    }
}
