package com.alibaba.taurus.contacts

import com.alibaba.taurus.user.interfaze.model.Ownness
import com.alibaba.taurus.user.interfaze.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ProFeatureHelper
import unnamed.TagItem
import unnamed.UserProfileConverter

/** Users become IM identities and profiles (presence as a status); the Pro tag needs the Pro switch. */
@RunWith(RobolectricTestRunner::class)
class UserProfileConverterTest {

    @Test
    fun userBecomesIdentityAndProfile() {
        val user = User().apply {
            accountId = "7"
            name = "A"
            ownness = Ownness().apply { text = "Busy"; emojiKey = "e1" }
            mainPositionLine = listOf(User.SimpleOrganization().apply { name = "Org" })
        }
        // The profile page keeps the user as a Serializable page extra: presence and position go with it.
        java.io.ObjectOutputStream(java.io.ByteArrayOutputStream()).writeObject(user)

        val identity = UserProfileConverter.userToIdentity(user)
        assertEquals(7L, identity.uid)
        assertEquals("A", identity.nick)
        assertTrue(identity.isDataComplete)

        val profile = UserProfileConverter.userToProfile(user)!!
        assertEquals("Busy", profile.personStatus[0].status)
        assertEquals("e1", profile.personStatus[0].ext.emojiKey)

        assertFalse(ProFeatureHelper.hasProFeature(listOf(TagItem().apply { tagCode = "feature.ty-pro" })))
    }
}
