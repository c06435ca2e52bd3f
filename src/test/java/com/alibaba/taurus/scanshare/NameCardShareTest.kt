/*
 * Builds a NameCardShareContent from a user card and checks both of its outputs. buildMessage2
 * yields a custom message of type 600 whose extension map carries the card's name and uid.
 * createView inflates a preview whose tv_content shows the name after a fixed prefix. A
 * Robolectric-built Activity supplies the context for inflation.
 */
package com.alibaba.taurus.scanshare

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.user.kit.model.NameCardModel
import com.alibaba.wukong.im.MessageContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.NameCardShareContent

/** A name card share builds a custom 600 message and a summary preview. */
@RunWith(RobolectricTestRunner::class)
class NameCardShareTest {

    @Test
    fun nameCardBecomesCustomMessageAndSummary() {
        val share = NameCardShareContent(NameCardModel(uid = "42", name = "Ann", avatarMediaId = "@m", type = "user"))

        val content = share.buildMessage2()!!.messageContent() as MessageContent.CustomMessageContent
        assertEquals(600, content.customType())
        assertEquals("Ann", content.extension()["name"])
        assertEquals("42", content.extension()["uid"])

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = share.createView(activity, FrameLayout(activity))
        assertEquals("[Name card] Ann", view.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
