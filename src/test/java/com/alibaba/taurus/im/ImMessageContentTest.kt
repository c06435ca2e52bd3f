/*
 * Feeds engine AIMMsgContent bodies to MessageContentFactory.create and checks which IM SDK
 * content kind comes out. The cases are video, a custom body of type 900, an interactive card of
 * type 2950, and a body of type 102 that keeps its type. Each custom body carries JSON whose first
 * attachment holds the extension or URL being read.
 */
package com.alibaba.taurus.im

import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgVideoContent
import com.alibaba.wukong.im.MessageContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessageContentFactory

/** Engine bodies become the IM SDK's content kinds. */
@RunWith(RobolectricTestRunner::class)
class ImMessageContentTest {

    /**
     * Wraps the JSON as the bytes of a custom content with the given type and the user display
     * style, so the cases differ only in type and JSON.
     */
    private fun custom(type: Int, json: String) = MessageContentFactory.create(
        AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null, null, null,
            AIMMsgCustomContent(type, json.toByteArray(), null, null, null), null, null),
        AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)

    @Test
    fun engineBodiesMapToContentKinds() {
        val video = AIMMsgVideoContent()
        video.url = "https://h:8080/p?x=1"
        val videoContent = MessageContentFactory.create(
            AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_VIDEO, null, null, null, video, null, null, null, null),
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null) as MessageContent.VideoContent
        assertEquals("https://h/p?bizType=im", videoContent.url())

        val customContent = custom(900, "{\"attachments\":[{\"extension\":{\"k\":\"v\"}}]}") as MessageContent.CustomMessageContent
        assertEquals(mapOf("k" to "v"), customContent.extension())

        val card = custom(2950, "{\"attachments\":[{\"extension\":{\"cardInstanceId\":\"12\"}}]}") as MessageContent.InteractiveCardContent
        // The string cardInstanceId 12 is read back as the long card id 12.
        assertEquals(12L, card.cardId)

        assertEquals(102, custom(102, "{\"attachments\":[{\"url\":\"u\"}]}")!!.type())
    }
}
