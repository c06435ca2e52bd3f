/*
 * Exercises two contact view models against the in-memory contact server registered in
 * ServiceLocator2. With pageSize 2 and three blocked users, the first load returns users 1 and 2
 * with hasMore set. A load-more call then asks from startIndex "2" and appends user 3, so the
 * merged state lists 1, 2, 3 without repeats. Removal updates the held state directly; the
 * shared-phone model follows the same load-then-remove path.
 */
package com.alibaba.taurus.contacts

import com.alibaba.dinggov.bundle.contact.model.ContactModel
import com.alibaba.dinggov.bundle.contact.model.PageBlockedModel
import com.alibaba.taurus.activity.viewmodel.BlockedViewModel
import com.alibaba.taurus.activity.viewmodel.SharePhoneViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContactService
import unnamed.InMemoryContactServer
import unnamed.ServiceLocator2

/** The blocked list pages without repeats and unblocks; the shared-phone list loads and removes. */
@RunWith(RobolectricTestRunner::class)
class ContactListsViewModelTest {

    /**
     * Looked up on every use; the cast fails if a different ContactService implementation is
     * registered.
     */
    private val server get() = ServiceLocator2.get(ContactService::class.java) as InMemoryContactServer

    private fun blocked(id: Long) = PageBlockedModel.BlockedModel().apply { userId = id }

    @Test
    fun blockedListPagesAndUnblocks() {
        server.pageSize = 2
        server.blocked.addAll(listOf(blocked(1), blocked(2), blocked(3)))
        val model = BlockedViewModel(RuntimeEnvironment.getApplication())

        model.loadBlockedList(false)
        assertEquals(listOf(1L, 2L), model.blockedListLiveData.value!!.blockedModels.map { it.userId })
        assertTrue(model.blockedListLiveData.value!!.hasMore)

        model.loadBlockedList(true)
        assertEquals("2", server.conditions.last().startIndex)
        assertEquals(listOf(1L, 2L, 3L), model.blockedState.blockedModels.map { it.userId })

        // A new model with id 1 is passed, not the stored instance, so removal must match by
        // something other than identity. Loading is expected to be false once the removal
        // finishes.
        model.removeBlocked(blocked(1))
        assertEquals(listOf(2L, 3L), model.blockedState.blockedModels.map { it.userId })
        assertEquals(false, model.loadingLiveData.value)
    }

    @Test
    fun sharedPhoneContactsLoadAndRemove() {
        val c1 = ContactModel().apply { userId = 1L }
        server.sharedPhoneContacts.add(c1)
        val model = SharePhoneViewModel(RuntimeEnvironment.getApplication())

        model.loadContacts(false)
        assertEquals(listOf(c1), model.contactListLiveData.value!!.contacts)

        model.removeContact(c1)
        assertEquals(emptyList<ContactModel>(), model.contactState.contacts)
    }
}
