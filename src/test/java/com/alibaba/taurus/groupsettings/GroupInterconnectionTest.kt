/*
 * Seeds one group conversation with an interconnection extension and one without. It then checks
 * how InterconnectionHelper classifies each after they are read back through ConversationManager2.
 * The JSON in the extension supplies the domain, and a group without it is expected to count as
 * unlinked. The group-type checks use a plain map: type "1" is external and not normal.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConversationManager2
import unnamed.InterconnectionHelper

/** Interconnected, unlinked and external groups told apart from the engine's conversations. */
@RunWith(RobolectricTestRunner::class)
class GroupInterconnectionTest {

    @Test
    fun interconnectionComesFromTheConversationExtension() {
        AppLogin.signIn(7L)
        val convs = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        val linked = AIMConversation("a07-g1", 2, 3)
        // The extension value is a JSON string, and its domain field is expected back from
        // getInterconnectDomain.
        linked.extension["interconnection"] = "{\"domain\":\"d1\"}"
        convs.PutConversation(linked)
        // With no extension, this group is expected to be neither interconnected nor linked.
        convs.PutConversation(AIMConversation("a07-g2", 2, 3))

        // Read through ConversationManager2 so the helper sees the app's conversation objects
        // built from the engine's.
        val g1 = ConversationManager2.getInstance().getConversation("a07-g1")
        val g2 = ConversationManager2.getInstance().getConversation("a07-g2")
        assertTrue(InterconnectionHelper.isInterconnected(g1))
        assertEquals("d1", InterconnectionHelper.getInterconnectDomain(g1))
        assertFalse(InterconnectionHelper.isUnlinkedGroup(g1))
        assertFalse(InterconnectionHelper.isInterconnected(g2))
        assertTrue(InterconnectionHelper.isUnlinkedGroup(g2))
        assertTrue(InterconnectionHelper.isExternalGroup(mapOf("groupType" to "1")))
        assertFalse(InterconnectionHelper.isNormalGroup(mapOf("groupType" to "1")))
    }
}
