/*
 * Checks the CategoryService that IMEngine hands out, with each call answered through a
 * latch-based Callback that is awaited for up to ten seconds. One test creates two categories
 * against a cleared in-memory server. It checks that the first comes back from memory as the same
 * object, that listing returns both in creation order with indexes 1 and 2, and that deleting id 0
 * fails. The other test lists with an empty cache. After each test the login and the server state
 * are reset.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import unnamed.LoginManager
import com.alibaba.laiwang.messagebus.InMemoryCategoryServer
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.CategoryService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.category.CategoryObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ModuleCenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The category service the Application registers creates and lists categories through the message bus. */
@RunWith(RobolectricTestRunner::class)
class ImCategoryServiceTest {

    /**
     * Records whichever of onSuccess or onException arrives and releases the latch once, so await
     * returns after the first answer; onProgress is ignored.
     */
    private class Answer<T> : Callback<T> {
        val done = CountDownLatch(1)
        var result: T? = null
        var error: String? = null

        override fun onSuccess(result: T) {
            this.result = result
            done.countDown()
        }

        override fun onException(code: String?, reason: String?) {
            error = code
            done.countDown()
        }

        override fun onProgress(data: T, progress: Int) {}

        /**
         * Fails the test if no answer arrives within 10 seconds, then returns itself so result or
         * error can be read in a chain.
         */
        fun await(): Answer<T> = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    @After
    fun restore() {
        LoginManager.getInstance().logout()
        InMemoryCategoryServer.getInstance().clear()
    }

    @Test
    fun createdCategoryIsCachedAndListedInOrder() {
        AppLogin.signIn(16L)
        // Cleared again after sign-in because the server is a shared singleton and restore runs
        // only after a test.
        InMemoryCategoryServer.getInstance().clear()
        val service = IMEngine.getIMService(CategoryService::class.java)

        val work = Answer<CategoryObject>().also { service.createCategory("Work", it) }.await().result!!
        assertEquals("Work", work.title)
        // A new category has equal creation and modification times.
        assertEquals(work.createAt, work.modifiedAt)
        // The cache must hold the very object handed to the callback.
        assertSame(work, service.getCategoryFromMemory(work.id))
        Answer<CategoryObject>().also { service.createCategory("Home", it) }.await()

        val listed = Answer<List<CategoryObject>>().also { service.listCategorys(it) }.await().result!!
        assertEquals(listOf("Work", "Home"), listed.map { it.title })
        assertEquals(listOf(1L, 2L), listed.map { it.index })

        // Id 0 is refused with code 101002 through onException.
        assertEquals("101002", Answer<Void>().also { service.deleteCategory(0, it) }.await().error)
    }

    @Test
    fun answersWhenServerAndCacheHaveNoCategories() {
        AppLogin.signIn(17L)
        InMemoryCategoryServer.getInstance().clear()
        // The category cache is process-wide: it starts empty here, as for an account with no categories.
        ModuleCenter.getInstance().categoryCache.saveCategories(emptyList())
        val service = IMEngine.getIMService(CategoryService::class.java)

        // Only the absence of an error is asserted; an empty list is an acceptable answer.
        assertNull(Answer<List<CategoryObject>>().also { service.listCategorys(it) }.await().error)
    }
}
