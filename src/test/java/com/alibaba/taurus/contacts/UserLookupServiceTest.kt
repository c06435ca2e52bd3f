/*
 * Puts user 1 into the per-account database and user 2 on UserBaseServer, then asks
 * UserRepository.queryUsers for both. Database and repository calls run on another thread through
 * offMain. The test then waits for user 2 to be written to the database, checks lookups by id, and
 * posts LoginEvent(3) to see them come back empty; tearDown posts the same event and clears the
 * server.
 */
package com.alibaba.taurus.contacts

import android.os.Looper
import com.alibaba.taurus.user.core.server.model.UserBaseBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LoginEvent
import unnamed.LoginManager
import unnamed.ServiceLocator2
import unnamed.TaurusDatabaseManager
import unnamed.UserBaseEntity
import unnamed.UserBaseServer
import unnamed.UserCondition
import unnamed.UserRepository
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The registered UserRepository reads the database first, fetches the rest from the server and caches both. */
@RunWith(RobolectricTestRunner::class)
class UserLookupServiceTest {

    /**
     * Runs block on a new single-thread executor and waits for its result, so the work leaves the
     * main thread; each call makes a new executor.
     */
    private fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @After
    fun tearDown() {
        // Posts the same event the test uses to empty the repository's lookups, and idles the main
        // looper so it is delivered.
        ServiceLocator2.post(LoginEvent(3))
        shadowOf(Looper.getMainLooper()).idle()
        UserBaseServer.clear()
    }

    @Test
    fun queryUsersFillsInFromServerAndCaches() {
        LoginManager.getInstance().accountId = "u0"
        val dao = TaurusDatabaseManager.getGlobalDatabase().getDatabase("u0").userDao
        offMain { dao.insertAll(listOf(UserBaseEntity().apply { uid = "1"; accountId = "1"; name = "One"; exist = true })) }
        UserBaseServer.putUser(UserBaseBean().apply { accountId = "2"; name = "Two" })
        val repository = ServiceLocator2.get(UserRepository::class.java)!!

        // The result must hold One from the database and Two from the server, in the order of the
        // requested ids.
        val out = offMain { repository.queryUsers(UserCondition.Builder().accountIds(listOf("1", "2")).flags(0x1000).build()) }

        assertTrue(out.success)
        assertEquals(listOf("One", "Two"), out.data.map { it.name })
        // The server's user reaches the database in the background, so this polls up to 200 times,
        // 10 ms apart, roughly 2 s, until user 2 appears.
        for (i in 0 until 200) {
            if (offMain { dao.getByUids(listOf("2")) }.orEmpty().isNotEmpty()) break
            Thread.sleep(10)
        }
        assertEquals(listOf("1", "2"), offMain { repository.findUsersByIds(listOf("1", "2")) }.map { it.accountId })

        ServiceLocator2.post(LoginEvent(3))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the event has been delivered, lookups by id return nothing.
        assertTrue(repository.findUsersByIds(listOf("1", "2")).isEmpty())
    }
}
