/*
 * Inflates the tip layout, binds an AudioToTextInteraction to it through a ClickInteractionConfig
 * that carries the view and an enabled flag, sets the tip content, and checks the result. The
 * local bar helper inflates a fresh view each time, so the enabled and disabled cases share no
 * state. When enabled, the test checks the root's visibility, the tip text, its colour and
 * isVisible; when disabled, it checks that the root is gone.
 */
package com.alibaba.taurus.chat

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AudioToTextInteraction
import unnamed.ClickInteractionConfig
import unnamed.R

/** The audio-to-text tip bar shows its tip in the link colour, or stays hidden when disabled. */
@RunWith(RobolectricTestRunner::class)
class ChatAudioToTextTipTest {

    @Test
    fun tipShownWhenEnabled() {
        val app = RuntimeEnvironment.getApplication()
        fun bar(enabled: Boolean): Pair<View, AudioToTextInteraction> {
            val view = LayoutInflater.from(app).inflate(R.layout.chatting_audio_to_text_tip, null)
            val interaction = AudioToTextInteraction()
            interaction.bind(ClickInteractionConfig().apply { this.view = view; this.enabled = enabled })
            // Both click listeners are no-ops, since the test only checks display.
            interaction.setContent(null, "tip", 0, View.OnClickListener { }, View.OnClickListener { })
            return view to interaction
        }

        val (shown, interaction) = bar(true)
        val tip = shown.findViewById<TextView>(R.id.chatting_auto_audio_to_text_tip_tv)
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals("tip", tip.text.toString())
        // Context.getColor resolves the colour resource to an int that can be compared with
        // currentTextColor.
        assertEquals(app.getColor(R.color.ui_common_link_color), tip.currentTextColor)
        assertEquals(true, interaction.isVisible)

        val (hidden, _) = bar(false)
        // When disabled, the whole inflated root is GONE.
        assertEquals(View.GONE, hidden.visibility)
    }
}
